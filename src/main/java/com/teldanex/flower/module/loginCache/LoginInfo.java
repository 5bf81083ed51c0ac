package com.teldanex.flower.module.loginCache;

public class LoginInfo {
    public String account;//账号
    public String password;//密码
    public boolean isVaid;//是否有倩权的账户信息
    public int type;//账户类型
    public String openId;//第三方登录唯一编号
}
