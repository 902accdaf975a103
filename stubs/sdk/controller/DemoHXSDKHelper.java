// Stand-in for the Easemob chat demo's app helper: keeps the chat contact list in memory.
package controller;

import com.easemob.EMCallBack;
import com.fenvizo.gxtg.model.User;

import java.util.HashMap;
import java.util.Map;

public class DemoHXSDKHelper extends HXSDKHelper {
    private Map<String, User> contactList = new HashMap<String, User>();

    public Map<String, User> getContactList() {
        return contactList;
    }

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    @Override
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        contactList = new HashMap<String, User>();
        super.logout(unbindDeviceToken, callback);
    }
}
