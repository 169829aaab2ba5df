/*
 * Tests whether text parses as a Java int and converts it; the age-at-least search in RQ calls
 * verifier first, because valnum throws NumberFormatException on non-numeric text.
 */
package fen;

 //cette classe verifiera les donees de type numerique  
public class Verification {
	boolean numeric=true;
	boolean unelettre=true;
	public boolean verifier(String str){
	        try {
	        	Integer.parseInt(str);
	            numeric = true;
            
	        } catch (NumberFormatException e) {
	            numeric = false;
	            
	        }
	        return numeric;
	}
	public Integer valnum(String str){
	        return Integer.parseInt(str);
	}
}
