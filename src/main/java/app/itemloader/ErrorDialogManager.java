/*
 * Collects failed load requests and shows a non-cancelable Yes/No dialog for them, reusing one
 * that is already on screen instead of opening another. showLoadError queues each request and
 * builds the dialog only when none is visible; the Yes listener calls clearErrors to hand every
 * queued request to AldanoApp.analyticsTracker.retry and empty the queue, while No or cancel only
 * reset dialogShowing and keep the queue. errors, dialogShowing and dialog are static, so every
 * caller shares one queue and one dialog.
 */
package app.itemloader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.List;
import java.util.Stack;

import app.resources.StringIds;
import com.obdavel.loader.LoadRequest;
import com.almetra.storage.AldanoApp;

public class ErrorDialogManager
{

    static List<LoadRequest> errors = new Stack<LoadRequest>();
    static boolean dialogShowing = false;
    static AlertDialog dialog = null;

    public static void showLoadError(LoadRequest request, Context context){
        // Queued even when a dialog is already up, so a single Yes click later covers every
        // failure collected in the meantime.
        errors.add(request);
        Log.e("showLoadHttpLoaderErrorDialog", request.url);

        // dialogShowing can stay true after the dialog has left the screen; checking the live
        // dialog resets the flag so a new dialog can still open.
        if(dialog == null || !dialog.isShowing()){
            dialogShowing = false;
        }

        if(!dialogShowing){
            dialogShowing =true;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // setCancelable(false) blocks dismissal by back press or outside touch, so the user
            // has to choose Yes or No.
            builder.setMessage(context.getResources().getString(StringIds.internet_connection_problem))
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogPositiveListener())
                    .setNegativeButton("No", new DialogNegativeListener())
                    .setOnCancelListener(new DialogCancelListener());
            dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface closed) {
                    // Clears the reference only if it still points at the dialog being dismissed,
                    // so an older dialog closing cannot null out a newer one.
                    if (dialog == closed) {
                        dialog = null;
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Iterates the Stack from the first request added to the last, then empties it so the same
     * requests are not passed on again by a later Yes.
     */
    static void clearErrors(){
        for (LoadRequest error : errors)
        {
            AldanoApp.analyticsTracker.retry(error);
        }
        errors.clear();
    }


}
