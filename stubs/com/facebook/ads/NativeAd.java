// Stand-in for Facebook Audience Network's NativeAd: a load answers later on the main thread;
// once loaded it serves placeholder texts and image URLs derived from the placement id.
// Images are shown as a solid colour, and a click on a registered view reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.game.pets.Util.NetworkUtil;

import java.util.List;

/**
 * Never reports onLoggingImpression, whereas the SDK reports it once a registered ad is seen on
 * screen.
 */
public class NativeAd implements Ad {
    private static final int PLACEHOLDER_COLOR = 0xFFCCCCCC;

    private final Context context;
    private final String placementId;
    private AdListener adListener;
    private boolean loaded = false;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        NetworkCheck.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtil.hasNetwork(context)) {
                    loaded = true;
                    if (adListener != null) {
                        adListener.onAdLoaded(NativeAd.this);
                    }
                } else if (adListener != null) {
                    adListener.onError(NativeAd.this, new AdError(NetworkCheck.NETWORK_ERROR_MESSAGE));
                }
            }
        });
    }

    // The getters answer null until the ad has loaded.
    public Image getAdIcon() {
        return loaded ? new Image("https://example.com/ads/" + placementId + "/icon.png") : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image("https://example.com/ads/" + placementId + "/cover.png") : null;
    }

    public String getAdTitle() {
        return loaded ? "Ad " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "Placeholder text for ad " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install Now" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Placeholder social context" : null;
    }

    // No download: the view gets a solid-colour placeholder.
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image == null || imageView == null) {
            return;
        }
        imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
    }

    /**
     * Only the listed views get click handlers and the view argument is otherwise ignored; the SDK
     * also tracks that view for impressions.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        if (clickableViews == null) {
            return;
        }
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        };
        for (View clickable : clickableViews) {
            if (clickable != null) {
                clickable.setOnClickListener(onClick);
            }
        }
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
