/*
 * Carries the details of one in-game purchase as plain strings: account, channel, game, server,
 * role, item, price and display flags. Gson fills or writes an instance using the key named in
 * each SerializedName annotation. Every field also has a getter and a setter that store or return
 * the value unchanged. No field is parsed or checked here, so numbers, booleans and 0/1 flags stay
 * as text and each reader must convert them itself.
 */
package com.jaltalin.thirdsdk;

import com.google.gson.annotations.SerializedName;

/**
 * Each annotation repeats its field name exactly except the one on vip, so renaming a Java field
 * does not change its JSON key, but editing an annotation does.
 */
public class ChargeInfo {

    @SerializedName("accountId")
    private String accountId;// 平台账户id
    @SerializedName("channelId")
    private String channelId;// 渠道标识
    /**
     * This flag, isAliShow and isWXShow are all kept as text, and this class never compares them
     * with 0 or 1, so a value such as "1" must be read and converted by the caller.
     */
    @SerializedName("channelShowFlag")
    private String channelShowFlag;// 是否显示(0或1)
    @SerializedName("discountItemId")
    private String discountItemId;// 特价商品ID
    @SerializedName("discountItemType")
    private String discountItemType;// 特价商品类型（0只能购买一次/1购买N次）
    /**
     * examine is a string, not a boolean, so "true" and "false" arrive as text. A reader that
     * parses it with Boolean.parseBoolean gets true only for "true" in any letter case, and false
     * for anything else, null included.
     */
    @SerializedName("examine")
    private String examine;// 是否是审核支付（参数格式为：true或false）
    @SerializedName("gainZuanshi")
    private String gainZuanshi;// 获得的钻石数量
    @SerializedName("gameID")
    private String gameID;// 游戏ID
    @SerializedName("gameName")
    private String gameName;// 游戏名称
    @SerializedName("giftId")
    private String giftId;// 礼包ID
    @SerializedName("isAliShow")
    private String isAliShow;// 是否显示阿里支付(0或1)
    @SerializedName("isWXShow")
    private String isWXShow;//是否显示微信支付(0或1)
    @SerializedName("itemDes")
    private String itemDes;// 购买的道具描述
    @SerializedName("itemName")
    private String itemName;// 购买的道具名称
    /**
     * The unit price here and userRealMoney are set independently, and nothing keeps the total
     * equal to the unit price times a count. For example, "6" and "30" can sit together with no
     * quantity field to link them.
     */
    @SerializedName("originalMoney")
    private String originalMoney;// 原始价格（单个价格）
    @SerializedName("partyName")
    private String partyName;// 帮派名称
    @SerializedName("productId")
    private String productId;// 支付产品ID
    /**
     * Holds one of the listed codes as a string, for example "2"; nothing here rejects text
     * outside 0 to 3.
     */
    @SerializedName("rechargeShowType")
    private String rechargeShowType;// 充值显示类型（0：普通充值不显示。1：仅首充显示，2：每日第一次充值显示，3：总是显示）
    @SerializedName("serverId")
    private String serverId;// 服务器ID
    @SerializedName("serverName")
    private String serverName;// 服务器名称
    @SerializedName("userId")
    private String userId;// 游戏角色ID
    @SerializedName("userLevel")
    private String userLevel;// 角色等级
    @SerializedName("userName")
    private String userName;// 角色名称
    @SerializedName("userRealMoney")
    private String userRealMoney;// 总的支付价格
    /**
     * The JSON key is upper-case "VIP" while the field and its accessors use vip, so incoming JSON
     * must carry VIP in exactly that case for Gson to map it.
     */
    @SerializedName("VIP")
    private String vip;// VIP等级

    /**
     * Each getter returns whatever was last stored, which is null until a setter runs or
     * deserialization supplies the key; each setter accepts any string, null included.
     */
    public String getRechargeShowType() {
        return rechargeShowType;
    }

    public void setRechargeShowType(String rechargeShowType) {
        this.rechargeShowType = rechargeShowType;
    }

    public String getDiscountItemType() {
        return discountItemType;
    }

    public void setDiscountItemType(String discountItemType) {
        this.discountItemType = discountItemType;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getItemDes() {
        return itemDes;
    }

    public void setItemDes(String itemDes) {
        this.itemDes = itemDes;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExamine() {
        return examine;
    }

    public void setExamine(String examine) {
        this.examine = examine;
    }

    public String getIsAliShow() {
        return isAliShow;
    }

    public void setIsAliShow(String isAliShow) {
        this.isAliShow = isAliShow;
    }

    public String getOriginalMoney() {
        return originalMoney;
    }

    public void setOriginalMoney(String originalMoney) {
        this.originalMoney = originalMoney;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIsWXShow() {
        return isWXShow;
    }

    public void setIsWXShow(String isWXShow) {
        this.isWXShow = isWXShow;
    }

    public String getUserRealMoney() {
        return userRealMoney;
    }

    public void setUserRealMoney(String userRealMoney) {
        this.userRealMoney = userRealMoney;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getDiscountItemId() {
        return discountItemId;
    }

    public void setDiscountItemId(String discountItemId) {
        this.discountItemId = discountItemId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getGainZuanshi() {
        return gainZuanshi;
    }

    public void setGainZuanshi(String gainZuanshi) {
        this.gainZuanshi = gainZuanshi;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelShowFlag() {
        return channelShowFlag;
    }

    public void setChannelShowFlag(String channelShowFlag) {
        this.channelShowFlag = channelShowFlag;
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }
}
