// Stand-in for ShareSDK's one-key share panel: a share is recorded (lastShare, shares), nothing is sent.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    public static final List<OnekeyShare> shares = new ArrayList<OnekeyShare>();
    public static OnekeyShare lastShare;

    public boolean ssoDisabled;
    public String title, titleUrl, text, imageUrl, url, comment, site, siteUrl;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * The context is ignored and no share panel opens, where OnekeyShare shows its platform
     * picker.
     */
    public void show(Context context) {
        synchronized (shares) {
            shares.add(this);
            lastShare = this;
        }
    }
}
