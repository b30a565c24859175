package game.logic;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.Scanner;

/**
 * Fixed-length vector of doubles. size is set once and never changes.
 */
public class Vector {
	//Private fields
	private double[] values;
	private int size;
	
	//Constructor
	public Vector(int size) {
		values = new double[size];
		this.size=size;
	}
		
	//Getters
	public int getSize() {		
            return size;
	}
	     
    public double[] getValues() {
            return values;
    }
	//Functionallity
    //Sets a new value in a specific index, exceeding old value.
    public void setValue(int index, double newValue) {
         values[index] = newValue;
    }
    //returns value or max value (for error) if incorrect index.
    public double getValue(int index) {
    	// An out-of-range read returns MAX_VALUE instead of throwing, but setValue with a bad
    	// index throws.
    	if (index< size && index >=0) {
    		return values[index];
    	}    	
        return Double.MAX_VALUE;
    }
    //Sets all the values of the vector zero.
	public void setZero() {
        for(int i = 0; i < size; i++) {
        	values[i] = 0;
        }
	}
	//Adds a value to the old value, according to specific index. return 0 if success, else -1.
	public int addValueToIndex(int index, double addValue) {
		int status = 0; // 0 for success, -1 error
		if (index < 0 || index >= size) {
			status = -1;
		}else {
			values[index] += addValue;
		}
		return status;
	}
	
	//Copies srcVector into this vector. Returns 0 if success. -1 if error.
	public int copyVector(Vector srcVector) {
		int status = 0;
		if (size != srcVector.getSize()) {
			status = -1;
		}
		else {
			for (int i=0; i<size;i++) {
				setValue(i, srcVector.getValue(i));
			}
		}
		return status;
	}

	//Returns a string of the vector, with indexes.
	public String indexVector() {
		String output = "[";
	    for (int i=0; i<size; i++) {
	    	if (i==size-1) 
	    	{
	    		output += "["+i+"] "+ values[i] + "]";
	    	}
	    	else 
	    	{
	    		output += "["+i+"] "+ values[i] + ", ";
	    	}
		}
	    return output;
	}
	
	//Returns a string of the vector, without indexes.
	public String toString() {
		String output = "[";
	    for (int i=0; i<size; i++) {
	    	if (i==size-1) 
	    	{
	    		output += values[i] + "]";
	    	}
	    	else 
	    	{
	    		output += values[i] + ", ";
	    	}
		}
	    return output;
	}	
	
	//Multiplies vector by a constant (number).
	public static Vector MultiplyByScalar(Vector v, double C) {
		Vector d = new Vector(v.getSize());
		d.setZero();
		for(int i=0;i<v.getSize();i++) {
			d.setValue(i,C*v.getValue(i));
		}
		return d;
	}
	
	//Multiplies d by s and returns the result 
	public static double dotProduct(Vector s,Vector d) {
		double sum = 0;
		if (s.getSize() == d.getSize()) {			
			for(int i=0;i<s.getSize();i++) {
				sum=sum + s.getValue(i) * d.getValue(i);
			}
		}
		else {
			// On a length mismatch the sum stays 0.
			System.out.println("Cannot multiply vectors with different length");
		}
		return sum;
	}
	
	//Returns a new vector normalized using L-2 norm	
	public static Vector NormalizeVector(Vector a) {
		double sqrtSum = vectorNorm(a); 
		// A zero vector has norm 0. Then 1/0 is Infinity, and every entry becomes 0*Infinity =
		// NaN.
		return MultiplyByScalar(a, 1/sqrtSum);
	}
	
	//returns the L-2 norm of vector a
	public static double vectorNorm(Vector a) {
		double sum = 0;
		for(int i=0;i<a.getSize();i++) {
			sum = sum + Math.pow(a.getValue(i), 2);					
		}
		return Math.sqrt(sum);
	}
	
	//multiplies a and b indexwise, scales the products by the largest absolute product and returns their sum
	public static double NormaldotProduct(Vector a,Vector b) {
		// Example: a=[1,2], b=[3,-4] gives products [3,-8]. The largest absolute value is 8, so
		// [0.375,-1] sums to -0.625.
		Vector c = new Vector(a.getSize());
		double max = 0;
		double sum = 0;		
		if (a.getSize() == b.getSize()) {
			for(int i=0;i<a.getSize();i++) {
				c.setValue(i, a.getValue(i)*b.getValue(i));
			}
		}
		else {
			// On a length mismatch c stays all zeros and the result is 0.
			System.out.println("Cannot multiply vectors with different length");
		}
		
		for(int i=0;i<c.getSize();i++) {
			if (max < Math.abs(c.getValue(i)))
			{
				max = Math.abs(c.getValue(i));
			}
		}
		if (max!=0) 
		{		
			c = MultiplyByScalar(c, 1/max);
		}
		for(int i=0;i<c.getSize();i++) {
			sum = sum + c.getValue(i);
		}
		return sum;
	}
	
	//adds the values of two vectors - indexwise
	public static Vector AddVectors(Vector a,Vector b) {
		// Returns null when the lengths differ.
		Vector c=null;
		if (a.getSize() == b.getSize()) {
			c = new Vector(a.getSize());
			c.setZero();
			for(int i=0;i<a.getSize();i++) {
				c.setValue(i, a.getValue(i)+b.getValue(i));
			}
		}
		
		return c;
	}
	
	public static void writeToFile(String fileName, Vector inputVector) 
	{
		PrintWriter out = null;	
		try {
			out = new PrintWriter(new BufferedWriter(new FileWriter(
			fileName, true)));
			out.println(inputVector);
			} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		if (out != null) {
			out.close();
		}
		}
	/**
	 * A missing file throws UncheckedIOException. An empty file leaves lastline null, and
	 * StringToVector then throws.
	 */
	public static Vector readfromFile(String fileName) 
	{
		String lastline = null;
		try {
			Scanner sFile = new Scanner(new File(fileName));
			while (sFile.hasNextLine())
			{
				lastline=sFile.nextLine();
			}
			sFile.close();
			}
			catch (IOException e) 
			{
				throw new UncheckedIOException(e);
			}
	
		return StringToVector(lastline);
	}
	
	public static Vector readfromFile(InputStream input) 
	{
		String lastline = null;
		Scanner sFile = new Scanner(input);
		while (sFile.hasNextLine())
		{
				lastline=sFile.nextLine();
		}
		sFile.close();									
		return StringToVector(lastline);
	}
	
	public static Vector StringToVector(String Line) 
	{
		Vector v= new Vector(GameBoard.VectorSize);
		// Drops the first and last characters, the brackets written by toString. parseDouble trims
		// the space after each comma.
		Line=Line.substring(1, Line.length()-1);
		String [] weights =Line.split(",");
		for (int i=0;i<weights.length;i++)
		{
			// More than 36 values throws. Fewer leaves the remaining entries at 0.
			v.setValue(i, Double.parseDouble(weights[i]));
		}
		return v;
	}
	}
