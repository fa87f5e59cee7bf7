/*
 * Stores the logged-in user and the main menu as JSON in the Login SharedPreferences file,
 * together with plain string preferences. saveUser and saveMenu each write a flag plus the JSON
 * and commit at once. loadUser and loadMenu parse the JSON anew on every call, giving null when
 * nothing is saved.
 */
package co.brivedex.easymarket.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.brivedex.easymarket.entity.UserConfig;
import co.brivedex.easymarket.entity.config.menu.MainMenu;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class LoginStorage {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    private Gson gson = null;
    public LoginStorage(Application application) {
        preferences = application.getSharedPreferences("Login", Context.MODE_PRIVATE);
        editor = preferences.edit();
        if (gson == null) {
            gson = new Gson();
        }
        editor.apply();
    }


    /**
     * Returns null for a missing key.
     */
    public String getPreference(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Removes every key in the file, including the saved menu and any putPreference values, not
     * just the user.
     */
    public void clearSession() {
        editor.clear();
        editor.commit();
    }

    private UserConfig loadUser() {
        Type type = new TypeToken<UserConfig>() {
        }.getType();
        return new Gson().fromJson(preferences.getString("KeyConfig", null), type);
    }

    public void saveUser(UserConfig userConfigs) {
        // save login boolean
        editor.putBoolean("IsUserLogin", true);
        //save user
        String json = gson.toJson(userConfigs);
        editor.putString("KeyConfig", json);
        // commit changes
        editor.commit();
    }
    public void saveMenu(MainMenu menu) {
        // save menu flag
        editor.putBoolean("Menu", true);
        //save menu
        String json = gson.toJson(menu);
        editor.putString("KeyConfig3", json);
        // commit changes
        editor.commit();
    }



    public void putPreference(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Uses the menu's currency name when a menu with a currency is saved, else a fixed default
     * string; a currency with no name yields null.
     */
    public String getCurrencyName(){
        if(loadMenu()!=null){
            if(loadMenu().getCurrency()!=null)
        return loadMenu().getCurrency().getName();}
       else     return "\u0631\u064a\u0627\u0644";

       return "\u0631\u064a\u0627\u0644";
    }

    /**
     * An empty string, not null, means no user is saved.
     */
    public String getToken() {
        if (loadUser() != null)
            return loadUser().getToken();
        else return "";
    }



    public MainMenu loadMenu() {
        Type type = new TypeToken<MainMenu>() {
        }.getType();
        return new Gson().fromJson(preferences.getString("KeyConfig3", null), type);
    }
}
