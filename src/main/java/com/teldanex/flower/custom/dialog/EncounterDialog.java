/*
 * Shows a dialog where the user types a message for one user and sends it through a
 * caller-supplied listener. The constructor stores the listener and user id, then initView
 * inflates the layout, wires send and cancel, and keeps the send button's state in step with the
 * text. Send passes the trimmed text, the stored user id and a callback whose body is empty, then
 * dismisses the dialog.
 */
package com.teldanex.flower.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teldanex.flower.R;
import com.teldanex.flower.custom.listener.NoDoubleClickListenerView;

public class EncounterDialog extends Dialog {
    private OnSendClickLisenter mOnSendClickLisenter;
    private Button btnSend ;
    private Button btnCancel ;
    private EditText etContent ;
    Context con ;
    private String userId ;

    public EncounterDialog(Context context ,OnSendClickLisenter clickLisenter ,String userid) {
        super(context);
        con = context ;
        mOnSendClickLisenter = clickLisenter;
        userId = userid ;
         initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_encounter,null);
        etContent = (EditText) view.findViewById(R.id.et_encounter_content);
        btnSend = (Button) view.findViewById(R.id.btn_encounter_send);
        btnCancel = (Button)view.findViewById(R.id.btn_encounter_cancel);
        setContentView(view);
        btnSend.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // The dialog dismisses right after calling the listener, without waiting for the
                // callback it passes.
                mOnSendClickLisenter.onclick(etContent.getText().toString().trim() ,userId,new OnSendClickCallbaack() {
                    @Override
                    public void callback() {

                    }
                });
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                dismiss();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Text that is only whitespace counts as empty after trim, which disables send;
                // the state changes only on edits, so before the first edit the button keeps
                // whatever the layout gives it.
                String content = s.toString().trim();
                if(content.length()>0){
                    btnSend.setBackgroundResource(R.drawable.fasonggeitaannue);
                    btnSend.setEnabled(true);
                }else{
                    btnSend.setBackgroundResource(R.drawable.fasonggeitahui);
                    btnSend.setEnabled(false);
                }

            }
        });

        // Touches outside the dialog do not close it; the back key still cancels it, as cancelable
        // is not changed here.
        setCanceledOnTouchOutside(false);
    }

    public interface OnSendClickLisenter{
        /**
         * content is already trimmed; useId is the id passed to the constructor.
         */
        void onclick(String content , String useId , OnSendClickCallbaack callbaack);
    }
    public interface OnSendClickCallbaack{
        void callback();
    }

}
