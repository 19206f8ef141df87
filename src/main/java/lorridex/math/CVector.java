package lorridex.math;

/** 
A lightweight implementation of a complex double precision vector
constructed from two real DVectors. Other operations are implemented without
big hassle by getting the real and/or imaginary parts as DVectors.
 
@see lorridex.math.DVector
*/

 
public class CVector implements Cloneable {

	/**
	 * Both parts are meant to have the same dimension; setReal and setImag refuse a replacement of
	 * another size. Constructors taking DVectors keep those objects, so changes made through them
	 * are shared.
	 */
	protected DVector re;  		// real part of the vector
	protected DVector im;  		// imaginary part of vector


	/**
	Constructs a complex vector with real part and imaginary part set to 0.
	@param n dimension of the vector
	*/
	public CVector(int n) {
		re = new DVector(n);
		im = new DVector(n);
	}


   
	/**
	Constructs a complex vector from given real and imaginary part.
	@param re the real part
	@param im the imaginary part
	*/
	public CVector(DVector re, DVector im) {
		this.re=re;
		this.im=im;
	}


	/** 
	Constructs a complex vector from two double arrays.
	@param r array of real part values
	@param i array of imaginary part values
	*/   
	public CVector(double r[], double i[]) {
		this(new DVector(r),new DVector(i));
	}
    
	
   
	/**
	Constructs a complex vector from an array of real values with imaginary part 0.
	@param re the real values
	*/   
	public CVector(double re[]) {
		this.re=new DVector(re);
		// The imaginary part is a new zero vector of matching length.
		this.im=new DVector(re.length);
	}
    

	/**
	Constructs a complex vector from an DVector of real values with imaginary part 0.
	@param re the real values
	*/   
	public CVector(DVector re) {
		this.re = re;
		this.im = new DVector(re.getDimension());
	}


	/**
	Return a specified component of the vector.
	@param i index of the component
	@return the component of the vector
	*/   	
	public Complex get(int i) {
		return new Complex(re.get(i),im.get(i));
	}
	
	
	/**
	Set a particular component of the vector.
	@param i index of the component
	@param z the value
	*/
	public void set(int i, Complex z) {
		re.set(i,z.real());
		im.set(i,z.imag());
	}


	/**
	Return the vector's dimension.
	@return dimension of the vector
	*/   
	public int getDimension() {
		return re.getDimension();
	}

	
	/**
	Return the real part.
	@return real part
	*/
	public DVector getReal() {
		return re;
	}


	/**
	Set the real part of the vector.
	@param re the new real part
	*/
	public void setReal(DVector re) {
		// A vector of a different dimension is ignored without error.
		if (re.getDimension() == this.re.getDimension()) {
			this.re = re;
		}
	}


   /**
	Return the imaginary part.
	@return imaginary part
	*/
	public DVector getImag() {
		return im;
	}


	/**
	Set the imaginary part of the vector.
	@param im the new imaginary part
	*/
	public void setImag(DVector im) {
		if (im.getDimension() == this.im.getDimension()) {
			this.im = im;
		}
	}


	/**
	Return the absolute values of the components of the vector.
	@return absolute values of the components
	*/
	public DVector getAbs() {
		int n=re.getDimension();
		double[] r=new double[n];
		for (int i=0; i<n; i++)
		{
			r[i]=Complex.abs(get(i));
		}
		
		return new DVector(r);
	}
	

	/**
	Set the absolute values of the components of a complex vector but keep
	all phases unchanged. The new absolute values given in a DVector must be
	of the same dimension as the complex vector.
	@param r the new absolute values
	*/
	public void setAbs(DVector r) {
		int n=re.getDimension();
		if (r.getDimension() == n) {
			// The phases are taken before the loop because set() changes the components they are
			// read from. A dimension mismatch leaves the vector unchanged.
			DVector phase=getPhase();
			for (int i=0; i<n; i++)
			{
				set(i,Complex.createFromPolar(r.get(i), phase.get(i)));
			}
		}
	}
	

	/**
	Return the phases of the components of a complex vector.
	@return phases of the components
	*/
	public DVector getPhase() {
		int n=re.getDimension();
		double[] phi=new double[n];
		for (int i=0; i<n; i++)
		{
			phi[i]=Complex.argument(get(i));
		}
		return new DVector(phi);
	}
	

	/**
	Set the phases of the components of a complex vector but keep
	all absolute values unchanged. The new phases given in a DVector must be
	of the same dimension as the complex vector.
	@param phi the new phases
	*/
	public void setPhase(DVector phi) {
		int n=re.getDimension();
		if (phi.getDimension() == n) {
			// The magnitudes are captured before the loop for the same reason.
			DVector r=getAbs();
			for (int i=0; i<n; i++)
			{
				set(i,Complex.createFromPolar(r.get(i), phi.get(i)));
			}
		}
	}
	
	
	/**
	Return the Euclidian norm of the vector.
	@return euclidian norm
	*/
	public double norm() {
		// This equals sqrt(|re|^2 + |im|^2); for example, part norms 3 and 4 give 5.
		return Math.hypot(re.norm(),im.norm());
	}


	/**
	Inplace multiplication of this complex vector by a scalar.
	@param s the scalar
	@return this complex vector multiplied by the scalar
	*/ 
	public CVector timesEquals(double s) {
		// Scales the DVectors in place, so any caller holding them sees the change.
		re.timesEquals(s);
		im.timesEquals(s);
		return this;
	}


	/**
	Return a String representation of the vector.
	@return string representation of the vector
	*/
	public String toString() {
		String result="[";
		int n=re.getDimension();
		for(int i=0; i<n-1; i++)
		{
			result += get(i).toString()+ ",";
		}
		// The last component is appended after the loop without a trailing comma, which needs a
		// dimension of at least 1.
		result += get(n-1).toString()+ "]";
		return result;
	}
	
	
	/**
	Return a String representation of the vector.
	@param prec decimal places (precision) of output
	@param withNewline set this to true for a linebreak after every element
	@return string representation of the vector
	*/
	public String toString(int prec, boolean withNewline) {
		String result="[";
		int n=re.getDimension();
		for(int i=0; i<n-1; i++)
		{
			result += get(i).toString(prec) + ",";
			if(withNewline) result += "\n";
		}
		result += get(n-1).toString(prec) + "]";
		return result;
	}

}
