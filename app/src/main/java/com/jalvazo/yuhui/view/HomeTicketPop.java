/*
 * Popup that lets the user claim a voucher once. The button's enabled state and label come from
 * the cached UserInfoSp ticket flag when the popup is built. A click requests the voucher on an IO
 * thread. On success, back on the main thread, it disables the button, sets the cached flag and
 * posts a TICKET_TAKE event so other listeners can react. Requests are held in a
 * CompositeDisposable that dismiss clears.
 */
package com.jalvazo.yuhui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.bean.user.UserInfoSp;
import com.jalvazo.yuhui.http.CommonSubscriber;
import com.jalvazo.yuhui.http.api.HomeService;
import com.fdy.common.event.BaseEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import com.jalvazo.yuhui.event.EventCode;

public class HomeTicketPop extends BasePopupWindow {

    private Button btnConfirm;
    private CompositeDisposable compositeDisposable;

    public HomeTicketPop(Context context) {
        super(context);
        // Outside taps do not close the popup; the back key and the close icon do.
        setOutSideDismiss(false);
        setBackPressEnable(true);
        compositeDisposable = new CompositeDisposable();
        btnConfirm = findViewById(R.id.btn_confirm);
        // A voucher already claimed leaves the button disabled with the claimed label, so no
        // request can be sent from it.
        if(UserInfoSp.instance.isTicket()) {
            btnConfirm.setEnabled(false);
            btnConfirm.setText("已领取");
        }else {
            btnConfirm.setEnabled(true);
            btnConfirm.setText("立即领取");
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        btnConfirm.setOnClickListener(v -> {
            compositeDisposable.add(HomeService.INSTANCE.get_voucher()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CommonSubscriber<Void>(){
                        // Only success is handled here; after a failed request nothing touches the
                        // button, so it stays enabled and can be pressed again.
                        @Override
                        protected void onSuccuss(Void data) {
                            btnConfirm.setEnabled(false);
                            btnConfirm.setText("已领取");
                            // The flag is stored before the event is posted, so listeners that
                            // read UserInfoSp on TICKET_TAKE already see the voucher as claimed.
                            UserInfoSp.instance.setTicket(true);
                            EventBus.getDefault().post(new BaseEvent<>(EventCode.TICKET_TAKE));
                        }
                    }));
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_home_ticket);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Requests in flight are cancelled; the container stays usable, as the popup may be shown
        // and dismissed again.
        compositeDisposable.clear();
    }
}
