package lorridex.math;

/**
 * <code>Maths</code>   is a class of fundamental and general mathematics routines needed
 * for LorriDex.
 *
 */


public class Maths {

  /**
   * Returned by toString for exponents above 307, without a sign.
   */
  public static String infinityString="infinity";

   /**
  * Tolerance for equality.
  *
  */

  protected static double eps = 1e-8;


  /**
  * Chebyshev evaluation.
  * Calulate sum_{i=0}^{n-1}a_i T_i(x) = sum_{i=0}^{n-1}a_i cos(i arccos(x).
  * @param x double argument of formula.
  * @param coef double[] array containing expansion coefficients.
  * @return       sum_{i=0}^{n-1}a_i T_i(x).
  */


  static double csevl(double x, double[] coef ) {
      // Clenshaw recurrence from the highest coefficient down. The result weights coef[0] by one
      // half: coef {a0} returns a0/2.
      double b1 = 0.0, b0 = 0.0, b2=0;
      double twox = 2.0*x;

      for (int i=coef.length-1; i>=0; i--) {
        b2=b1;
        b1=b0;
        b0=twox*b1-b2+coef[i];
      }
      return (0.5*(b0-b2));
    }

/**
 * The sign function.
 * @param x input value.
 * @return -1,0, or 1 accoring to sign(x).
 */

  public static double sign(double x) {
    if (x==0.0) return 0.0;
    if (x>0) return 1.0;
    return -1.0;
  }

  public static double sqr(double x) {
    return x*x;
  }

  /**
  * Checks equality of two real numbers within relative error eps.
  */
  public static boolean isEqual(double d1, double d2) {
    // Relative test: isEqual(0,0) is 0/0 = NaN, hence false, and values near zero are rarely
    // equal.
    return (Math.abs(d1-d2)/Math.max(Math.abs(d1),Math.abs(d2))<eps);
  }

  /**
  * Checks if real number is strictly positive within absolute error eps.
  * Note: The method returns <CODE>false</CODE> for x0 also for x approching
  * 0 from above.
  */
  public static boolean isStrictlyPositive(double d) {
    // Absolute threshold: values in (0, eps] count as not positive.
    return d>eps;
  }

  /**
  * Checks if real number is zero within absolute error eps.
  */
  public static boolean isZero(double d) {
    return Math.abs(d) < eps;
  }

  /**
   * Get the accuracy of equality, i.e. the maximal modulus of 2 numbers to be
   * considered as equal. This is deliberately larger than the machine epsilon
   * in order to compensate for numerical inaccuracies.
   *
   */
  public static double getAccuracy() {
    return eps;
  }

  /**
   * Set the accuracy of equality, i.e. the maximal modulus of 2 numbers to be
   * considered as equal. This is deliberately larger than the machine epsilon
   * in order to compensate for numerical inaccuracies.
   *
   */

  public static void setAccuracy (double eps) {
    // eps is static and shared, so this changes every tolerance test in the package, including
    // interpolation and ray hits.
    Maths.eps = eps;
  }

  /**
 * Converts <CODE>double</CODE> to a <CODE>String</CODE>
 * with <CODE>prec</CODE> significant digits.
 * <p>
 * Rules:
 * <ul>
 * <li>The output number is normalized to the 10-adic interval [1,10),
 * if its exponent is outside [-2,2].
 * Example: "22.33E-4" is converted to "2.233E-3".
 * <li>In the normalized case, the resulting number will have
 * <CODE>prec</CODE> significant digits
 * <li>The number is always rounded to the significant digits specified by prec.
 *     No truncation is done!
 *     Example: 3.14159 is converted to 3.14 if prec = 3.
 * <li>If  prec is set to 0, always an integer will be produced
 *     with rounding to the nearest integer.
 * </ul>
 *
 * <p>
 * Examples:
 * <pre>
 *   double x=0.23456E-8;
 *   System.out.println("counting:");
 *   for (i=0;i<20;i++) {
 *   System.out.print(i+"   ");
 *   System.out.println(Maths.toString(x,i));
 *  }
 * </pre>
 * produces
 * <pre>
 *   counting:
 *   0   0
 *   1   2.0E-9
 *   2   2.3E-9
 *   3   2.35E-9
 *   4   2.346E-9
 *   5   2.3456E-9
 *   6   2.34560E-9
 *   7   2.345600E-9
 *   8   2.3456000E-9
 *   9   2.34560000E-9
 *   10  2.345600000E-9
 *   11  2.3456000000E-9
 *   12  2.34560000000E-9
 *   13  2.345600000000E-9
 *   14  2.3456000000000E-9
 *   15  2.34560000000000E-9
 *   16  2.345600000000000E-9
 *   17  2.3456000000000000E-9
 *   18  2.34560000000000000E-9
 *   19  2.345600000000000000E-9
 * </pre>
 * @param f <CODE>double</CODE> float to format
 * @param prec <CODE>int</CODE> number of significant digits (max)
 * @return <CODE>String</CODE>
 */
  public static String toString(double f, int prec) {
      // Checked first because NaN fails every comparison below.
      if(Double.isNaN(f)) return "NaN";
      long digs;
      long log10;
      double coef;
      String result;
      int maxDec = 2;
      int minDec = -2;
      String decimalPoint = ".";
      String expSymbol = "E";

      /**
       * Minus sign is outputted later
       */
      String sign="";
      if(f<0.0){
        sign="-";
        f=-f;
      }
      result=sign;

      // A prec of 0 or less prints f rounded to an integer, with no exponent.
      if( prec>0 ){
        // get exponent
        log10=Math.round( Math.log10(f)-0.5 );
        // Negative infinity also returns infinityString, because the sign is dropped here.
        if(log10<-305) return "0.0";
        if(log10>307) return infinityString;

        // round off multiplying by correct power of 10
        coef=Math.pow(10.0,prec-log10-1);
        // digs holds f as prec digits. For 3.14159 with prec 3, coef=100 and digs=314.
        digs= Math.round(f*coef);
        // correct f
        f=digs/coef;

        // recompute exponent for corrected f
        log10=Math.round( Math.log10(f)-0.5 );
        // break number into parts
        coef=Math.pow(10.0,prec-log10-1);
        // Recomputed because rounding can carry into the next decade. 9.996 with prec 3 gives
        // f=10.0, so log10=1 and digs=100.
        digs=Math.round(f*coef);

        // Exponents from -2 to 2 print in plain form; all others print in scientific form.
        if( log10<=maxDec && log10>=minDec){
          // Print in standard mode (similar to Integer.toString)
          if(log10<0){
            // Example: 0.0123 with prec 2 has log10=-2, giving "0." + "0" + "12".
            result=result+"0"+decimalPoint;
            for(int i=0;i<-log10-1;i++)
              result=result+"0";
            result=result+digs;
          }
          else {
            // Pads digs when the integer part has more digits than prec. 123 with prec 1 gives
            // digs=100 and prec=3.
            long nZeroes = log10+1-prec;
            for(int i=0;i<nZeroes;i++){
              digs *= 10;
              prec++;
            }
            // div splits digs into integer and fraction digits.
            long div=Math.round(Math.pow(10.0,prec-log10-1));
            result=result+digs/div+decimalPoint;
            long rem = digs % div;
            if( rem==0){
              for(int i=0; i<prec-log10-1; i++)
                result=result+"0";
            }
            else {
              rem *= 10;
              // Restores leading zeros that the remainder loses. 1.05 with prec 3 gives rem=5,
              // which prints as "1.05".
              while(rem<div){
                result=result+"0";
                rem *= 10;
              }
              result=result+digs % div;
            }

          }
        }
        else {
          // Print in scientific mode (reduced to interval 1<f<10)
          long div=Math.round(Math.pow(10.0,prec-1));
          result=result+digs/div+decimalPoint;
          String tmp = ""+digs % div;
          while (tmp.length()<prec-1)
            tmp = "0"+tmp;
          result=result+tmp;
          result=result+expSymbol+log10;
        }
      }
      else{
        // no decimal point, no following decimals
        result=result+Long.toString( Math.round(f) );
      }
      return result;
    }



/** Converts a double to a String suitable to output in Java programs.
    Takes care of Double.POSITIVE_Infinity and NEGATIVE_Infinity
*/
public static String toJavaString(double d) {
  // Double.toString would print "Infinity", which is not a Java literal.
  if(d==Double.POSITIVE_INFINITY)
    return "Double.POSITIVE_INFINITY";
  if(d==Double.NEGATIVE_INFINITY)
    return "Double.NEGATIVE_INFINITY";
  return Double.toString(d);
}




}
