/*
 * Shows AdMob ads in two ways. settingAdmob attaches a listener to the banner view already in the
 * activity's layout, makes the banner visible and loads one request into it. The rectangle ad is
 * held in a single static AdView that is created and loaded on first use and reused after that.
 * initRectangleAd only starts that first load early. Each later getRectangleAd call detaches the
 * same view so that the caller can place it in a new layout.
 */
package net.dranelix.fastcall.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import net.dranelix.fastcall.R;

/**
 * 広告ヘルパー
 */
public class ADHelper {

    // 矩形広告View
    private static AdView adRectangleView;

    /**
     * AdMob広告設定
     */
    public static void settingAdmob(Activity activity) {

        // Admobのイベントの監視処理
        AdView adView = activity.findViewById(R.id.adviewAdmob);
        // Every override only forwards to the superclass, so this listener does not change how the
        // ad behaves.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // ユーザーが広告をクリックした場合に呼び出されます。
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                // ユーザーが広告によって開かれていたオーバーレイを閉じた場合に呼び出されます。
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // 広告を表示することができなかった時に呼び出されます。
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                // 広告の表示が記録された時に呼び出されます。
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                // 広告の読み込みに成功した場合に呼び出されます。
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                // ユーザーが広告をクリックして、広告により別のアプリが開かれている時に呼び出されます。
                super.onAdOpened();
            }

            @Override
            public void onAdSwipeGestureClicked() {
                // ユーザーが広告上でスワイプジェスチャを実行したことを示します。
                super.onAdSwipeGestureClicked();
            }
        });

        // Admob広告のリクエストを取得して表示する
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(adRequest);
    }

    /**
     * The returned view is discarded. The call only creates the shared view and starts its load,
     * so that a later getRectangleAd returns a view that is already loading.
     */
    public static void initRectangleAd(Activity activity) {
        getRectangleAd(activity);
    }

    /**
     * Repeat calls send no new request. The view is removed from its current parent because a View
     * can have only one parent, so the caller can add it again without an IllegalStateException.
     */
    public static AdView getRectangleAd(Activity activity) {
        if (adRectangleView != null) {
            if (adRectangleView.getParent() != null) {
                ((ViewGroup) adRectangleView.getParent()).removeView(adRectangleView);
            }
            return adRectangleView;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // The view keeps the first activity passed in as its context for as long as the static
        // field holds it. Activities passed on later calls are ignored.
        adRectangleView = new AdView(activity);
        adRectangleView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRectangleView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adRectangleView.loadAd(adRequest);

        return adRectangleView;
    }
}
