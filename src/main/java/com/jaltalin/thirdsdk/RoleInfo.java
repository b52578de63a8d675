/*
 * Holds one game role's data as strings: account, level, server, faction, currencies, power, times
 * and VIP level. Gson maps each field to the JSON key in its annotation, and each field has a
 * plain getter and setter. Nothing is validated or converted, so a level of 30 is stored and sent
 * as "30".
 */
package com.jaltalin.thirdsdk;

import com.google.gson.annotations.SerializedName;

public class RoleInfo {

    /**
     * The key "accountid" is all lower case, unlike "accountId" in the purchase record, so the
     * account field is named differently in the two JSON shapes.
     */
    @SerializedName("accountid")
    private String accountid;
    /**
     * playerLevel and vipLevel carry no note but are plain strings like every other field; no
     * numeric range is enforced.
     */
    @SerializedName("playerLevel")
    private String playerLevel;
    @SerializedName("campId")
    private String campId;//阵营id
    @SerializedName("careerId")
    private String careerId;//职业id
    @SerializedName("coin")
    private String coin;//铜钱
    /**
     * curTime and roleCTime are text with no format fixed here, so Gson copies whatever the caller
     * stored.
     */
    @SerializedName("curTime")
    private String curTime;//当前时间
    @SerializedName("experience")
    private String experience;//经验值
    @SerializedName("factionId")
    private String factionId;//角色所属帮派id
    @SerializedName("factionName")
    private String factionName;//角色所属帮派
    @SerializedName("factionPosId")
    private String factionPosId;//帮会角色对应id，帮主 堂主 之类对应一个id
    @SerializedName("ingot")
    private String ingot;//元宝
    /**
     * The amount is text, for example "68" or "68.00"; the class neither rounds nor parses it, so
     * both forms pass through as given.
     */
    @SerializedName("payment")
    private String payment; //总的充值金额（元）
    @SerializedName("playerId")
    private String playerId;//登录进入游戏的角色Id
    @SerializedName("playerName")
    private String playerName;//角色名称
    @SerializedName("power")
    private String power;//角色战斗力
    @SerializedName("roleCTime")
    private String roleCTime;//角色创建时间
    /**
     * The note names two values, but the field accepts any string.
     */
    @SerializedName("roleSex")
    private String roleSex;//角色性别(男 女)
    @SerializedName("serverId")
    private String serverId;//登录的游戏区服id
    @SerializedName("serverName")
    private String serverName;//登录的游戏区服name
    /**
     * This class gives statisticType no meaning and no allowed set; any string is stored.
     */
    @SerializedName("statisticType")
    private String statisticType;//统计角色的类型
    @SerializedName("vipLevel")
    private String vipLevel;

    /**
     * Getters return the stored value, null until set; setters store any string, null included.
     */
    public String getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(String playerLevel) {
        this.playerLevel = playerLevel;
    }

    public String getCareerId() {
        return careerId;
    }

    public void setCareerId(String careerId) {
        this.careerId = careerId;
    }

    public String getIngot() {
        return ingot;
    }

    public void setIngot(String ingot) {
        this.ingot = ingot;
    }

    public String getRoleSex() {
        return roleSex;
    }

    public void setRoleSex(String roleSex) {
        this.roleSex = roleSex;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getFactionName() {
        return factionName;
    }

    public void setFactionName(String factionName) {
        this.factionName = factionName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getFactionId() {
        return factionId;
    }

    public void setFactionId(String factionId) {
        this.factionId = factionId;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getStatisticType() {
        return statisticType;
    }

    public void setStatisticType(String statisticType) {
        this.statisticType = statisticType;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public String getCampId() {
        return campId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public String getFactionPosId() {
        return factionPosId;
    }

    public void setFactionPosId(String factionPosId) {
        this.factionPosId = factionPosId;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Both accessors keep the field's lower-case "id", so code that looks for getAccountId will
     * not find them.
     */
    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }
}
