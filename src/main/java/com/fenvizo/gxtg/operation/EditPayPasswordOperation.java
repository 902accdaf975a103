/*
 * Declares no endpoint or parameters and ignores the response, since both overrides are empty.
 */
package com.fenvizo.gxtg.operation;

import org.json.JSONObject;

public class EditPayPasswordOperation extends BaseOperation {

	@Override
	protected void initParams() {

	}

	@Override
	protected void didSucceed(JSONObject result) {

	}

}
