/*
 * Parsed form of a push notification: body holds the text shown to the user, and extra.msgtype
 * holds the push type with optional encounter and sender details. Reaching the type takes three
 * hops, getExtra().getMsgtype().getP_type(), and each level is null if that part was never filled.
 */
package com.teldanex.flower.module.bean;

/** 友盟推送消息 **/
public class PushMessage {
    private BodyBean body;
    private ExtraBean extra;

    public BodyBean getBody() {
        return body;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public static class BodyBean {
        // 通知内容
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class ExtraBean {
        private MsgtypeBean msgtype;

        public MsgtypeBean getMsgtype() {
            return msgtype;
        }

        public static class MsgtypeBean {
            // 推送类型
            private int p_type;
            private Encounter encounter;
            private UserInfo userInfo;

            /**
             * An int, so an absent type reads 0 instead of null.
             */
            public int getP_type() {
                return p_type;
            }

            public Encounter getEncounter() {
                return encounter;
            }

            public UserInfo getUserInfo() {
                return userInfo;
            }

            /**
             * These nested types are separate from EncounterBean.UserInfo and other classes with
             * the same simple names, so import the right one.
             */
            public static class Encounter {
                private String user_id;

                public String getUser_id() {
                    return user_id;
                }
            }

            public static class UserInfo {
                private String nickname;
                private String head_img;

                public String getNickname() {
                    return nickname;
                }

                public String getHead_img() {
                    return head_img;
                }
            }
        }
    }
}
