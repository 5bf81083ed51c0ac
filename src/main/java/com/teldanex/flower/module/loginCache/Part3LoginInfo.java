/*
 * Serializable holder for a third-party login's type, nickname, sex and head image path.
 */
package com.teldanex.flower.module.loginCache;

import java.io.Serializable;

public class Part3LoginInfo implements Serializable {

    public int type;
    public String nickname;//昵称
    public int sex;//性别
    public String head_img;//头像路径

}
