package co.brivedex.easymarket.data.menu;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.entity.config.menu.MainMenu;

/**
 * Response of application/index. Its results are the menu that LoginStorage.saveMenu keeps.
 */
public class AppMenuResponse extends BaseResponse {
    private MainMenu results;

    public MainMenu getResults() {
        return results;
    }
}
