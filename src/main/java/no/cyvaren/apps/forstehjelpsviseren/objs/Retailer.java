/*
 * Holds one parsed retailer row; every field, including the coordinates, stays a raw string.
 */
package no.cyvaren.apps.forstehjelpsviseren.objs;

public class Retailer {
	public String AdrLine1;
	public String AdrLine2;
	public String AdrLine3;
	public String County;
	public String Lng;
	public String Lat;
	public String Name;
	public String Phone;
}
