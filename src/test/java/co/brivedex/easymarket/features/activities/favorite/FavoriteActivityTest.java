/*
 * Checks the favourite markets screen. A user marks market 1 as a favourite through a direct
 * server call, then the screen must list it with its address. The search box must hide it for
 * "bakery" and show it again for "easy".
 */
package co.brivedex.easymarket.features.activities.favorite;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.fragments.profile.ProfileTabTestBase;

public class FavoriteActivityTest extends ProfileTabTestBase {

    @Test
    public void listsTheFavouriteMarketsFilteredBySearchAndNoneShowsTheEmptyState() throws Exception {
        call(signIn("09121600001").getToken(), "shop/markets/1/favorite", null);
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        await(() -> shows(favorites, "Easy Market") && shows(favorites, "Tehran, Valiasr St., No. 100"));

        EditText search = favorites.findViewById(R.id.edt_search);
        search.setText("bakery");
        await(() -> !shows(favorites, "Easy Market"));
        search.setText("easy");
        await(() -> shows(favorites, "Easy Market"));

        // Signing in as a second user replaces the session, so the new screen loads that user's
        // favourites and shows the empty-state title when there are none.
        signIn("09121600002");
        FavoriteActivity none = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        await(() -> shows(none, none.getString(R.string.emptyTitle)));
    }
}
