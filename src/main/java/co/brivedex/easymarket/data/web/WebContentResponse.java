package co.brivedex.easymarket.data.web;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

/**
 * Response of application/usual/{content}. results.content is the page as HTML.
 */
public class WebContentResponse extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
