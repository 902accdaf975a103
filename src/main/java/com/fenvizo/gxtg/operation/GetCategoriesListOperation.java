/*
 * Loads the full category list with no parameters and parses the categories array into
 * mCategoriesList, reporting only to the fragment.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Categories;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCategoriesListOperation extends BaseOperation {

	public List<Categories> mCategoriesList;

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=categoryalllist";
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			JSONArray jsonArray = JsonUtils.jsonArray(result, "categories");
			// Any parse or callback exception ends in didFail.
			mCategoriesList = Categories.fromJSONS(jsonArray.toString());
			mFragment.didSucceed(this);
		} catch (Exception e) {
			mFragment.didFail();
		}
	}
}
