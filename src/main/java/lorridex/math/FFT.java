package lorridex.math;

/**
 A class for performing Fast Fourier Transforms (FFT), a fast way to do spectral analysis.
 */	
public class FFT {
  
  /**
  This function performs the <b>discrete fourier transform of an arbitrary
    complex vector of <i>N</i> data samples</b>.
    
    It works like the Matlab command <code>fft(data)</code>. It needs <i>N^2</i>
    operations, so for large data sets use <code>transform()</code> instead.
    */
    
  public static CVector simpleTransform(CVector z) {
    int N = z.getDimension();
    CVector X=new CVector(N);
    double fac;
    for (int k=0; k<=(N-1); k++)
    {
      // X[k] accumulates z[n] * exp(-2*pi*i*k*n/N), starting from zero. N = 0 returns an empty
      // vector.
      fac=-TWO_PI*k/N;
      for (int n=0; n<=(N-1); n++)
      {
        Complex z1=Complex.exp(new Complex(0,n*fac));
        Complex z2=z1.times(z.get(n));
        Complex z3=z2.plus(X.get(k));
        X.set(k,z3);
      }
    }
    
    return X;
  }

private static final double TWO_PI=2*Math.PI;

  /**
  This function performs the <b>discrete fourier transform of an arbitrary
    complex vector of <i>N = 2^npow</i> data samples</b> (where <i>npow</i> is an integer,
    so <i>N</i> is a power of 2).
    
    This is a fast algorithm, which works like the Matlab command
    <code>fft(data)</code>. The arrays of the given vector are overwritten
    with the result.
    @exception IllegalArgumentException if the vector length is not a power of 2
    */
    public static CVector transform(CVector z) {
      double re[]=z.getReal().getArray();
      double im[]=z.getImag().getArray();
      // This computes an in-place complex-to-complex FFT.
      // re and im are the real and imaginary arrays of 2^m points.
      
      int n1,n2,i,j,k,l,lpow2,lpow2half,ip;
      double ur,ui,ur2,ui2,wr,wi,tempr,tempi;

      // look, whether n is a power of 2
      n1=z.getDimension();
      // nlog is log2 rounded to the nearest integer. n1 = 8 gives 3 and passes; n1 = 6 also gives
      // 3, and since 2^3 = 8 != 6 it throws. n1 = 1 passes with nlog = 0 and returns the data
      // unchanged.
      double nlog=(int) (Math.log(n1)/Math.log(2)+0.5);
      if ((int) Math.round(Math.pow(2.0,nlog)) != n1)
      {
        throw new IllegalArgumentException("vector length has to be a power of 2!");
      }

      // bit reversals
      n2=n1/2;
      // j is the 1-based bit-reversed partner of i; swapping only when i < j exchanges each pair
      // once. For n1 = 8, 0-based 1 (001) swaps with 4 (100), and 3 (011) swaps with 6 (110).
      j=1;
      for (i=1; i<n1; i++)
      {
        if (i<j)
        {
          tempr=re[i-1];
          re[i-1]=re[j-1];
          re[j-1]=tempr;
          tempi=im[i-1];
          im[i-1]=im[j-1];
          im[j-1]=tempi;
        }
        k=n2;
        while (k<j)
        {
          j=j-k;
          k=k/2;
        }
        j=j+k;
      }

      // Danielson-Lanczos routine
      for (l=1; l<=nlog; l++)
      {
        // lpow2 = 2^l is the butterfly block size; l = 3 gives 8, with pairs 4 apart.
        lpow2=(int) (Math.exp(l*Math.log(2))+.5);
        lpow2half=lpow2/2;
        ur=1;
        ui=0;
        // w = exp(-i*pi/lpow2half) is the twiddle step. u starts at 1 and is multiplied by w once
        // per j.
        wr=Math.cos(Math.PI/lpow2half);
        wi=-Math.sin(Math.PI/lpow2half);
        for (j=1; j<=lpow2half; j++)
        {
          for (i=j; i<=n1; i=i+lpow2)
          {
            ip=i+lpow2half;
            tempr=re[ip-1]*ur-ui*im[ip-1];
            tempi=im[ip-1]*ur+ui*re[ip-1];
            // The ip entries are written first because both updates use the old value at i.
            re[ip-1]=re[i-1]-tempr;
            im[ip-1]=im[i-1]-tempi;
            re[i-1]=re[i-1]+tempr;
            im[i-1]=im[i-1]+tempi;
          }
          // ur2 holds the new real part because the update of ui needs the old ur.
          ur2=ur*wr-wi*ui;
          ui=wr*ui+wi*ur;
          ur=ur2;
        }
      }
      
      return new CVector(re,im);
    }

  /**
   * This function deliveres the cosine coefficients of the discrete Fourier transform
   * of the assigned vector <code>X</code>, which was calculated by
   * <code>transform(data)</code> or <code>simpleTransform(data)</code>.
   * You can for instance use them as a lowpass filter by multipling the coefficients with
   * an appropriate window function.
   * <p>
   * The new vector is of dimension <code>(floor(N/2)+1)</code>. <code>a[0]</code> is twice the constant
   * part of the signal, <code>a[1]</code> is the coefficient of the lowest harmonic, ...,
   * <code>a[floor(N/2)]</code> is that of the highest one. To get a symmetric form
   * use <code>getSpectralAmplitudes()</code> instead.
   */
   
   public static DVector getCosineCoeffs(CVector X) {
  	int N = X.getDimension();
  	// There are N/2+1 coefficients; N = 8 gives 5. For real input X[N-l] is the conjugate of X[l],
  	// so a[l] = 2*Re X[l]/N. At l = N/2 both indices coincide.
  	int lMax = N/2+1;
  	DVector a = new DVector(lMax);
  	
  	a.set(0,2.0*X.get(0).real());
  	for (int l = 1; l < lMax; l++)
  	{
  		a.set(l,(X.get(l).real() + X.get(N-l).real()));
  	}
  	a.timesEquals(1.0/N);
  	return a;
  }


  /**
   * This function deliveres the sine coefficients of the discrete Fourier transform
   * of the assigned vector <code>X</code>, which was calculated by
   * <code>transform(data)</code> or <code>simpleTransform(data)</code>.
   * You can for instance use them as a lowpass filter by multipling the coefficients with
   * an appropriate window function.
   * <p>
   * The new vector is of dimension <code>(floor(N/2)+1)</code>. <code>b[0]</code> is always zero,
   * <code>b[1]</code> is the coefficient of the lowest harmonic, etc.
   */
   
   public static DVector getSineCoeffs(CVector X) {
  	int N = X.getDimension();
  	int lMax = N/2+1;
  	DVector b = new DVector(lMax);
  	
  	b.set(0,0.0);
  	for (int l = 1; l < lMax; l++)
  	{
  		// For real input, b[l] = -2*Im X[l]/N.
  		b.set(l,(-X.get(l).imag() + X.get(N-l).imag()));
  	}
  	b.timesEquals(1.0/N);
  	return b;
  }
  
  
  /**
  This function deliveres the spectral amplitudes of the discrete
  Fourier transform of the assigned vector <code>X</code>, which was calculated by
  <code>transform(data)</code> or <code>simpleTransform(data)</code>.
  Each amplitude is <code>sqrt(a[l]^2 + b[l]^2)</code>, computed from the cosine and
  sine coefficients.
  */
  
  public static DVector getSpectralAmplitudes(CVector X) {
  	DVector a = getCosineCoeffs(X);
  	DVector b = getSineCoeffs(X);
  	
  	int n = a.getDimension();
  	DVector C=new DVector(n);
  	
  	for (int i=0; i<n; ++i)
  	{
  		C.set(i,Math.sqrt(a.get(i)*a.get(i) + b.get(i)*b.get(i)));
  	}
  	
  	return C;
  }
  
  
  /**
  This function deliveres the spectral phases (in radians) of the discrete
  Fourier transform of the assigned vector <code>X</code>, which was calculated by
  <code>transform(data)</code> or <code>simpleTransform(data)</code>.
  Each phase is <code>atan2(-b[l], a[l])</code>, computed from the cosine and
  sine coefficients.
  */
  
  public static DVector getSpectralPhases(CVector X) {
  	DVector a = getCosineCoeffs(X);
  	DVector b = getSineCoeffs(X);
  	
  	int n = a.getDimension();
  	DVector psi=new DVector(n);
  	
  	for (int i=0; i<n; ++i)
  	{
  		// With a*cos + b*sin = C*cos(t + psi), a = C*cos(psi) and b = -C*sin(psi), hence atan2(-b,
  		// a).
  		psi.set(i,Math.atan2(-b.get(i), a.get(i)));
  	}
  	
  	return psi;
  }
   
}
