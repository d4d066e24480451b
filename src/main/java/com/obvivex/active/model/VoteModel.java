/*
 * Maps one vote entry from a JSON object: its identifiers, ticket count, rank, whether the user
 * voted, content, images built through ImgModel, and supporters built through PeopleModel. A null
 * object leaves both lists null.
 */
package com.obvivex.active.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoteModel {

    public int Id;
    public String Number;
    public String Name;
    public int TicketCount;
    public int Rank;
    public boolean IsVote;
    public String Content;
    public List<ImgModel> ImgList;
    public List<PeopleModel> SurpotList;
    
    public VoteModel(JSONObject json){
    	
    	if(json != null){
	    	Id = json.optInt("Id");
	    	Number = json.optString("Number");
	    	Name = json.optString("Name");
	    	TicketCount = json.optInt("TicketCount");
	    	Rank = json.optInt("Rank");
	    	IsVote = json.optBoolean("IsVote");
	    	Content = json.optString("Content");
	    	
	        JSONArray ImgListJson = json.optJSONArray("ImgList");
	        // Both lists are created before their arrays are checked, so with a non-null json each
	        // list is non-null, and it is empty when its key is missing or is not an array.
	        ImgList = new ArrayList<ImgModel>();
	        if (ImgListJson != null) {
	            for (int i = 0; i < ImgListJson.length(); i++) {
	            	ImgList.add(new ImgModel(ImgListJson.optJSONObject(i)));
	            }
	        }
	    	
	        // The key is spelled SurpotList and must match the incoming JSON exactly; a non-object
	        // element reaches PeopleModel as null.
	        JSONArray SurpotListJson = json.optJSONArray("SurpotList");
	        SurpotList = new ArrayList<PeopleModel>();
	        if (SurpotListJson != null) {
	            for (int i = 0; i < SurpotListJson.length(); i++) {
	            	SurpotList.add(new PeopleModel(SurpotListJson.optJSONObject(i)));
	            }
	        }
    	}
    }
}
