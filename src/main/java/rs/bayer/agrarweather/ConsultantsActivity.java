/*
 * Shows a list of consultants in two tabs, built from two bundled JSON assets. One tab shows the
 * region saved in shared preferences and the other shows everyone. Tapping either tab header calls
 * setLines, which moves the underline and then rebuilds the list through getConsultants. onCreate
 * starts on the region tab. getConsultants parses both files on every call, collects
 * ConsultantsObject entries into a fresh list and gives that list to a new ConsultantsAdapter on
 * the list view.
 */
package rs.bayer.agrarweather;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rs.bayer.agrarweather.weather.on.demand.soap.ConsultantsObject;

public class ConsultantsActivity extends  MainActivity{
	
	
	/**
	 * Tab headers: lRegion selects index 0 (region only) and lAll selects index 1 (everyone).
	 */
	LinearLayout lRegion;
	LinearLayout lAll;
	/**
	 * A new list is assigned on each tab change rather than the old one being cleared, so an
	 * adapter set earlier keeps the list it was given.
	 */
	ArrayList<ConsultantsObject> consultantsObjects;
	
	
	/**
	 * Underlines under the two tab headers; exactly one is visible once setLines has run with
	 * index 0 or 1.
	 */
	View mLine0;
	View mLine1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectedMenu = -2;
		actionBar.setSubtitle(Html.fromHtml("<small>"+getString(R.string.subtitle_strucna_sluzba)+"</small>"));
		setContentView(R.layout.activity_consultants);
		mLine0 = findViewById(R.id.mLine0);
		mLine1 = findViewById(R.id.mLine1);
		lRegion = (LinearLayout)findViewById(R.id.lRegion);
		lAll = (LinearLayout)findViewById(R.id.lAll);
		
		lRegion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setLines(0);
			}
		});
		lAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setLines(1);
			}
		});
		// The first call both draws the underline and loads the region tab, so the list is filled
		// before any tap.
		setLines(0);
	}
	
	/**
	 * An index other than 0 or 1 leaves the underlines as they were but is still passed on, and
	 * getConsultants treats it like the region tab because only 1 selects the all branch.
	 */
	protected void setLines(int tabIndex) {
		switch (tabIndex) {
		case 0:
			mLine0.setVisibility(View.VISIBLE);
			mLine1.setVisibility(View.INVISIBLE);
			break;
		case 1:
			mLine0.setVisibility(View.INVISIBLE);
			mLine1.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		getConsultants(tabIndex);
	}
	
	@SuppressLint("DefaultLocale")
	private void getConsultants(int tabIndex) {
		consultantsObjects = new ArrayList<ConsultantsObject>();
		
		String tempRegionCode = "";
		String tempRegion = "";
		String tempID = "";
		String tempName = "";
		String tempPosition = "";
		String tempEmail = "";
		String tempPhone = "";
		String tempPicture = "";
		
		
		// Any JSONException, such as a missing key or a malformed asset, ends the whole build; the
		// stack trace is printed and the list view keeps its previous adapter, because setAdapter
		// is only reached on success.
		try {
			// ALL CONSULTANTS
			JSONObject jsonObjectConsultants = new JSONObject(loadJSONFromAsset("saradnici.json"));			
			JSONArray jsonArrayConsultants = new JSONArray(jsonObjectConsultants.get("all").toString());
			
			// ALL REGIONS
			JSONObject jsonObjectRegions = new JSONObject(loadJSONFromAsset("regije.json"));			
			JSONArray jsonArrayRegions = new JSONArray(jsonObjectRegions.get("all").toString());

			for (int i = 0; i < jsonArrayRegions.length(); i++) {				
				JSONObject jsonObjectTempRegions = new JSONObject(jsonArrayRegions.getString(i));
				tempRegion = jsonObjectTempRegions.get("RegionName").toString().trim();
				tempRegionCode = jsonObjectTempRegions.get("RegionCode").toString().trim();
				// The saved region is lowercased and trimmed; the empty default means no region
				// has been chosen.
				String selectedRegion = BayerWeather.sharedPreferences.getString(BayerWeather.SHARED_PREFERENCES_CITY_REGION, "").toLowerCase().trim();
				JSONArray jsonObjectTempArrayConsultantID  = new JSONArray(jsonObjectTempRegions.get("Persons").toString());
				
				Log.d("DASH "+tempRegion.toLowerCase().trim(), selectedRegion);
				
				if (tabIndex == 1) {
					// Consultants are added only while the first region is being processed, so
					// each appears once, and every entry carries that first region's code and
					// name.
					if (i == 0)
					for (int k = 0; k < jsonArrayConsultants.length(); k++) {
						JSONObject jsonObjectTempConsultants = new JSONObject(jsonArrayConsultants.getString(k));
						tempID = jsonObjectTempConsultants.get("ID").toString();
						tempName = jsonObjectTempConsultants.get("Name").toString();
						tempPosition = jsonObjectTempConsultants.get("Position").toString();
						tempEmail = jsonObjectTempConsultants.get("Email").toString();
						tempPhone = jsonObjectTempConsultants.get("Phone").toString();
						tempPicture = jsonObjectTempConsultants.get("Picture").toString();
						consultantsObjects.add(new ConsultantsObject(tempName, tempPosition, tempEmail, tempPhone, tempRegionCode, tempRegion, tempPicture));
					}
				} else {
					// A region matches when the saved value equals its name or its code, ignoring
					// case and outer spaces. For example, saved "banat" matches a region named
					// "Banat ". An empty saved value matches nothing, which leaves the list empty.
					if (selectedRegion.length() > 0 && 
						(tempRegion.toLowerCase().trim().equalsIgnoreCase(selectedRegion) || tempRegionCode.toLowerCase().trim().equalsIgnoreCase(selectedRegion))) {
						// The outer loop walks the region's Persons IDs and the inner loop scans
						// all consultants, so the list follows the Persons order. For example,
						// Persons ["7","3"] yields consultant 7 and then 3. An ID listed twice
						// adds that consultant twice, and an ID with no matching consultant adds
						// nothing.
						for (int j = 0; j < jsonObjectTempArrayConsultantID.length(); j++) {
							for (int k = 0; k < jsonArrayConsultants.length(); k++) {
								JSONObject jsonObjectTempConsultants = new JSONObject(jsonArrayConsultants.getString(k));
								tempID = jsonObjectTempConsultants.get("ID").toString();
								tempName = jsonObjectTempConsultants.get("Name").toString();
								tempPosition = jsonObjectTempConsultants.get("Position").toString();
								tempEmail = jsonObjectTempConsultants.get("Email").toString();
								tempPhone = jsonObjectTempConsultants.get("Phone").toString();
								tempPicture = jsonObjectTempConsultants.get("Picture").toString();
								if (tempID.equalsIgnoreCase(jsonObjectTempArrayConsultantID.get(j).toString())) {
									consultantsObjects.add(new ConsultantsObject(tempName, tempPosition, tempEmail, tempPhone, tempRegionCode, tempRegion, tempPicture));
								}
							}
						}
					}
				}
				
			}
			
			// A new adapter is built on each tab change instead of the existing one being
			// notified.
			ConsultantsAdapter adapter = new ConsultantsAdapter(context, consultantsObjects);
			ListView listViewCons = (ListView)findViewById(R.id.listViewCons);
			listViewCons.setAdapter(adapter);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first consultant whose ID matches, ignoring case, or simply the first consultant
	 * when tabIndex is 1. It returns null when the array is empty or no ID matches, and every
	 * entry gets the region code and name passed in.
	 */
	private ConsultantsObject findConsultant(JSONArray jsonArrayConsultants,
			String tempRegionCode, String tempRegion, String jsonTempArrayConsultantID, int tabIndex)
			throws JSONException {
		for (int k = 0; k < jsonArrayConsultants.length(); k++) {
			JSONObject jsonObjectTempConsultants = new JSONObject(jsonArrayConsultants.getString(k));
			String tempID = jsonObjectTempConsultants.get("ID").toString();
			String tempName = jsonObjectTempConsultants.get("Name").toString();
			String tempPosition = jsonObjectTempConsultants.get("Position").toString();
			String tempEmail = jsonObjectTempConsultants.get("Email").toString();
			String tempPhone = jsonObjectTempConsultants.get("Phone").toString();
			String tempPicture = jsonObjectTempConsultants.get("Picture").toString();
			if (tempID.equalsIgnoreCase(jsonTempArrayConsultantID) || tabIndex == 1) {
				return new ConsultantsObject(tempName, tempPosition, tempEmail, tempPhone, tempRegionCode, tempRegion, tempPicture);
			}
		}
		return null;
	}
	
}
