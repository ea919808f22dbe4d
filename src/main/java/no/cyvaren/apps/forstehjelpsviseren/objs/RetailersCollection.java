/*
 * Sorts retailers into one public list per Norwegian county, eighteen lists in all, each starting
 * empty and keeping insertion order. addRetailer picks the list by comparing the county text,
 * ignoring case, against one fixed spelling per list. Callers read the lists directly through the
 * public fields once parsing has filled them.
 */
package no.cyvaren.apps.forstehjelpsviseren.objs;

import java.util.ArrayList;

public class RetailersCollection {

	public ArrayList<Retailer> akershus = new ArrayList<Retailer>();
	public ArrayList<Retailer> austagder = new ArrayList<Retailer>();
	public ArrayList<Retailer> buskerud = new ArrayList<Retailer>();
	public ArrayList<Retailer> hedmark = new ArrayList<Retailer>();
	public ArrayList<Retailer> hordaland = new ArrayList<Retailer>();
	public ArrayList<Retailer> moreromsdal = new ArrayList<Retailer>();
	public ArrayList<Retailer> nordtrondelag = new ArrayList<Retailer>();
	public ArrayList<Retailer> nordland = new ArrayList<Retailer>();
	public ArrayList<Retailer> oppland = new ArrayList<Retailer>();
	public ArrayList<Retailer> oslo = new ArrayList<Retailer>();
	public ArrayList<Retailer> ostfold = new ArrayList<Retailer>();
	public ArrayList<Retailer> rogaland = new ArrayList<Retailer>();
	public ArrayList<Retailer> sognfjordane = new ArrayList<Retailer>();
	public ArrayList<Retailer> sortrondelag = new ArrayList<Retailer>();
	public ArrayList<Retailer> telemark = new ArrayList<Retailer>();
	public ArrayList<Retailer> troms = new ArrayList<Retailer>();
	public ArrayList<Retailer> vestagder = new ArrayList<Retailer>();
	public ArrayList<Retailer> vestfold = new ArrayList<Retailer>();

	
	/**
	 * Matching is exact apart from case, with no trimming: "aust-agder" matches, but "Aust Agder"
	 * or " Aust-Agder" match nothing, and the retailer is then silently not stored. A null county
	 * throws; the parser always passes a non-null field. Adding the same Retailer twice stores it
	 * twice.
	 */
	public void addRetailer(String fylke, Retailer v){
		if (fylke.equalsIgnoreCase("akershus")) {
			akershus.add(v);
        } else if(fylke.equalsIgnoreCase("Aust-Agder")) {
        	austagder.add(v);
        } else if (fylke.equalsIgnoreCase("buskerud")) {
        	buskerud.add(v);
        } else if (fylke.equalsIgnoreCase("hedmark")) {
        	hedmark.add(v);
        } else if (fylke.equalsIgnoreCase("hordaland")) {
        	hordaland.add(v);
        } else if (fylke.equalsIgnoreCase("Møre og Romsdal")) {
        	moreromsdal.add(v);
        } else if (fylke.equalsIgnoreCase("Nord-Trøndelag")) {
        	nordtrondelag.add(v);
        } else if (fylke.equalsIgnoreCase("nordland")) {
        	nordland.add(v);
        } else if (fylke.equalsIgnoreCase("oppland")) {
        	oppland.add(v);
        } else if (fylke.equalsIgnoreCase("oslo")) {
        	oslo.add(v);
        } else if (fylke.equalsIgnoreCase("østfold")) {
        	ostfold.add(v);
        } else if (fylke.equalsIgnoreCase("rogaland")) {
        	rogaland.add(v);
        }else if (fylke.equalsIgnoreCase("Sogn og Fjordane")) {
        	sognfjordane.add(v);
        }else if (fylke.equalsIgnoreCase("Sør-Trøndelag")) {
        	sortrondelag.add(v);
        }else if (fylke.equalsIgnoreCase("telemark")) {
        	telemark.add(v);
        }else if (fylke.equalsIgnoreCase("troms")) {
        	troms.add(v);
        }else if (fylke.equalsIgnoreCase("Vest-Agder")) {
        	vestagder.add(v);
        }else if (fylke.equalsIgnoreCase("Vestfold")) {
        	// There is no final else, so an unknown county leaves every list unchanged.
        	vestfold.add(v);
        }
	}
	  
}
