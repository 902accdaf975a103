// Stand-in for the Easemob chat demo's contact table: contacts kept in memory, keyed by username.
package db;

import android.content.Context;

import com.fenvizo.gxtg.model.User;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserDao {
    private static final Map<String, User> contacts = new LinkedHashMap<String, User>();

    public UserDao(Context context) {
    }

    public void saveContactList(List<User> users) {
        synchronized (contacts) {
            contacts.clear();
            for (User user : users) contacts.put(user.getUsername(), user);
        }
    }

    public void saveContact(User user) {
        synchronized (contacts) {
            contacts.put(user.getUsername(), user);
        }
    }
}
