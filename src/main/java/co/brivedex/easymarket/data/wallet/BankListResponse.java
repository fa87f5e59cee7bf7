package co.brivedex.easymarket.data.wallet;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

import java.util.List;

/**
 * Response of payment/banks: the payment gateways a wallet charge can go through.
 */
public class BankListResponse extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private List<BankItem> banks;

        public List<BankItem> getBanks() {
            return banks;
        }
    }

    /**
     * One gateway. selected is set on the device by the bank selection dialog.
     */
    public static class BankItem {
        private String id;
        private String name;
        private String title;
        private String logo;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
