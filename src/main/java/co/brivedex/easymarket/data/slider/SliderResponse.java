package co.brivedex.easymarket.data.slider;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

import java.util.List;

/**
 * Response of application/slideshow: the slides in display order.
 */
public class SliderResponse extends BaseResponse {
    private List<SliderItem> results;

    public List<SliderItem> getResults() {
        return results;
    }

    /**
     * The category screen reads image and title; the home screen reads imageUrl, text and
     * productId, the id of the product a slide opens as decimal text (null or empty for none).
     */
    public static class SliderItem {
        private String image;
        private String title;
        private String imageUrl;
        private String text;
        private String productId;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getText() {
            return text;
        }

        public String getProductId() {
            return productId;
        }
    }
}
