/*
 * A chat row that shows a user-profile card carried as string attributes on a Hyphenate message.
 * onInflateView picks the received or sent layout, and onFindViewById looks up the card's views.
 * onSetUpView reads the attributes, loads the avatar and content image with Glide, and fills in
 * the text and sex icon. It also sets click handlers that open the sender's image gallery or
 * personal info page, keyed by the sender's user id. All attribute reads sit in one try block, so
 * a HyphenateException from any of them stops the rest of the setup.
 */
package com.teldanex.flower.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.teldanex.flower.R;
import com.teldanex.flower.utils.GlideCircleTransform;
import com.teldanex.flower.utils.HXUtils;
import com.teldanex.flower.view.activity.EncounterImageGalleryActivity;
import com.teldanex.flower.view.activity.PersonalInfoActivity;

import io.github.leibnik.chatimageview.ChatImageView;

public class DefaultUserProfile extends EaseChatRow {

    private ImageView mIvUserhead;
    private ChatImageView mChatImageView;
    private TextView mTvEncounterUserNickname;
    private ImageView mIvEncounterUserSex;
    private TextView mTvEncounterContent;
    private TextView mTvUserUniversity;
    private RelativeLayout rl_user_profile, rl_profile;

    public DefaultUserProfile(Context context, EMMessage message, int position,
                              BaseAdapter baseAdapter) {
        super(context, message, position, baseAdapter);
    }

    @Override
    protected void onInflateView() {
        // Nothing is inflated unless HXUtils classifies the message as a profile text message.
        if (HXUtils.isUserProfileTXTMessage(message)) {
            // Received messages use default_user_profile; any other direction uses
            // default_user_profile_sent.
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.default_user_profile
                    : R.layout.default_user_profile_sent, this);
        }

    }

    @Override
    protected void onFindViewById() {

        mIvUserhead = (ImageView) findViewById(R.id.iv_userhead);
        mChatImageView = (ChatImageView) findViewById(R.id.chat_image_view);
        mTvEncounterUserNickname = (TextView) findViewById(R.id.tv_encounter_user_nickname);
        mIvEncounterUserSex = (ImageView) findViewById(R.id.iv_encounter_user_sex);
        mTvEncounterContent = (TextView) findViewById(R.id.tv_encounter_content);
        mTvUserUniversity = (TextView) findViewById(R.id.tv_user_university);
        rl_user_profile = (RelativeLayout) findViewById(R.id.rl_user_profile);
        rl_profile = (RelativeLayout) findViewById(R.id.rl_profile);

    }

    @Override
    protected void onUpdateView() {


    }

    @Override
    protected void onSetUpView() {

        // Only received messages show rl_user_profile. Sent ones hide it with GONE, so it takes no
        // space.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            rl_user_profile.setVisibility(VISIBLE);
        } else {
            rl_user_profile.setVisibility(GONE);
        }
        try {
            // The returned value is discarded. This read matters only if it throws, which skips
            // everything below it.
            message.getStringAttribute("from_hx_user_id");
            // Declared final so both click listeners can capture it; it is the id passed to each
            // target activity.
            final String from_user_id = message.getStringAttribute("from_user_id");

            String userName = message.getStringAttribute("userName");
            String userSex = message.getStringAttribute("userSex");
            String userHeadImgUrl = message.getStringAttribute("userHeadImgUrl");
            String contentImgUrl = message.getStringAttribute("contentImgUrl");
            String content = message.getStringAttribute("content");
            String userUniversity = message.getStringAttribute("userUniversity");

            // Glide loads run asynchronously, so the text and listeners below are set before
            // either image arrives.
            Glide.with(getContext()).load(userHeadImgUrl)
                    .transform(new GlideCircleTransform(getContext()))
                    .into(mIvUserhead);

            // Loaded as a Bitmap into a custom target bound to the view. The
            // placeholder shows until it is ready, and a null result keeps whatever image is
            // already set.
            Glide.with(getContext()).load(contentImgUrl).asBitmap()
                    .placeholder(R.drawable.zanweitu)
                    .into(new BitmapImageViewTarget(mChatImageView) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (resource != null){
                                mChatImageView.setImageBitmap(resource);
                            }

                        }
                    });

            mTvEncounterUserNickname.setText(userName);
            mTvEncounterContent.setText(content);
            mTvUserUniversity.setText(userUniversity);
            // Only the exact string "1" selects R.drawable.nan; any other value, including null,
            // selects R.drawable.nv.
            if ("1".equals(userSex)) {
                mIvEncounterUserSex.setImageResource(R.drawable.nan);
            } else {
                mIvEncounterUserSex.setImageResource(R.drawable.nv);
            }
            mChatImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery receives the id under the key user_id with isEncounter. The
                    // profile page below uses userId with isFromEncounter instead.
                    Intent intent = new Intent(context, EncounterImageGalleryActivity.class);
                    intent.putExtra("user_id", from_user_id);
                    intent.putExtra("isEncounter", true);
                    context.startActivity(intent);
                }
            });
            rl_profile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, PersonalInfoActivity.class);
                    i.putExtra("userId", from_user_id);
                    i.putExtra("isFromEncounter", true);
                    context.startActivity(i);
                }
            });

        } catch (HyphenateException e) {
            // The failure is only logged; views not yet filled keep whatever content they already
            // had.
            e.printStackTrace();
        }

    }

    @Override
    protected void onBubbleClick() {

    }
}
