/*
 * Keeps the shopping basket as a JSON list of Products in the basket SharedPreferences file, with
 * an in-memory copy in basketProducts. Reads go through loadProducts, which parses the stored JSON
 * on each call. Writes go through saveProducts, which stores the list and makes it the in-memory
 * copy. addProduct and updateProduct refill an empty in-memory list from storage before changing
 * it, so edits made in a fresh instance extend the saved basket rather than replacing it.
 */
package co.brivedex.easymarket.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.brivedex.easymarket.Models.BaseModel.Products;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BasketStorage {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    private Gson gson = null;
    private List<Products> basketProducts = new ArrayList<Products>();

    public BasketStorage(Application application) {
        preferences = application.getSharedPreferences("basket", Context.MODE_PRIVATE);
        editor = preferences.edit();
        if (gson == null) {
            gson = new Gson();
        }
        editor.apply();
    }

    public int getProductCount(int productId) {
        int count = 0;

        // loadProducts yields null when nothing is stored, giving a count of 0; an id not in the
        // basket also gives 0.
        if (loadProducts() != null) {
            for (int i = 0; i < loadProducts().size(); i++) {
                if (productId == loadProducts().get(i).getId()) {
                    count = loadProducts().get(i).getCount();
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Wipes the stored basket but leaves basketProducts as it is, so the next save writes the
     * in-memory items back.
     */
    public void clearStorage() {
        editor.clear().apply();
    }

    public void addProduct(Products products) {

        if (basketProducts != null) {
            // As in updateProduct, an empty in-memory list is first filled from storage.
            if (basketProducts.size() == 0 && loadProducts() != null)
                basketProducts = loadProducts();
            basketProducts.add(products);
            saveProducts(basketProducts);
        }
    }

    public void removeProducts(List<Products> products) {
        if (basketProducts != null) {
            basketProducts.removeAll(products);
            saveProducts(basketProducts);
        }

    }

    /**
     * Empties only memory; storage still holds the old list, and the next add or update reloads
     * it.
     */
    public void clearProducts() {
        basketProducts.clear();
    }

    public void removeProduct(Products products) {
        if (basketProducts != null) {
            for (int i = 0; i < basketProducts.size(); i++) {
                if (basketProducts.get(i).getId() == products.getId()) {
                    basketProducts.remove(products);
                }
            }
            saveProducts(basketProducts);
        }

    }

    public void saveProducts(List<Products> basketConfigs) {
        // mark basket as saved
        editor.putBoolean("IsBasketOk", true);
        //save products
        String json = gson.toJson(basketConfigs);
        editor.putString("KeyConfigs", json);
        // commit changes
        editor.commit();
        // The saved list itself becomes the in-memory basket, so later edits by the caller to that
        // list change it.
        basketProducts = basketConfigs;
    }

    public List<Products> loadProducts() {
        Type type = new TypeToken<List<Products>>() {
        }.getType();
        return new Gson().fromJson(preferences.getString("KeyConfigs", null), type);
    }






    public void updateProduct(Products products) {

        if (basketProducts != null) {
            if (basketProducts.size() == 0) {
                if (loadProducts() != null)
                    basketProducts = loadProducts();
            }
            boolean isExist = false;

            for (int i = 0; i < basketProducts.size(); i++) {
                if (basketProducts.get(i).getId() == products.getId()) {
                    isExist = true;
                    basketProducts.set(i, products);
                    break;
                }
            }
            // A new product is appended and saved by addProduct, then saved again below.
            if (!isExist) {
                addProduct(products);
            }

            saveProducts(basketProducts);
        }
    }




}
