/*
 * Pulls a share code out of clipboard text and, unless the user already answered that code, looks
 * up the shared document. The lookup runs in ShareDocFetcher on the IO scheduler, and its result
 * goes to ShareDocSubscriber on the main thread, which asks the user about it.
 */
package app.zenlanix;

import android.app.Activity;
import android.content.ClipData;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ClipboardShareDetector {


    public static ClipboardShareDetector instance = new ClipboardShareDetector();


    public final void checkClipboard(Activity activity, ClipData.Item item) throws Exception{
        String text = item.getText().toString();
        if(TextUtils.isEmpty(text)){
            return;
        }
        // The code sits between the last '[' and the last ']'. For example, "read this [Ab12]"
        // gives "Ab12".
        int startIndex = text.lastIndexOf("[");
        int endIndex = text.lastIndexOf("]");
        if(startIndex < 0 || endIndex < 0){
            return;
        }
        String shareCode = text.substring(startIndex + 1 , endIndex);
        Log.e("TyClipBroad","shareCode:" + shareCode);
        String lastShareCode = SPUtils.getInstance().getString("last_share_code","");
        // The match ignores case. The "last_share_code" value is written by the dialog's button
        // listeners, so a code the user has answered once is not offered again.
        if(!TextUtils.isEmpty(lastShareCode) && lastShareCode.equalsIgnoreCase(shareCode)){
            return;
        }
        Observable
                .create(new ShareDocFetcher(shareCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ShareDocSubscriber(this, activity, shareCode));
    }

}
