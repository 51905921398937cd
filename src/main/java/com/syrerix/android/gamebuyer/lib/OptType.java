/*
 * String values for the optType request parameter. Each value is spelled exactly like its field
 * name and is sent to the server unchanged, so altering a value changes the request rather than
 * just the Java name. They are plain String constants, not an enum, so any string is accepted
 * wherever one of these is expected. UrlManage.getXiaDanParams passes its optType through from the
 * caller, while getZhiFuParams uses a literal "ckSafetyPay" that has no constant here.
 */
package com.syrerix.android.gamebuyer.lib;

/**
 * 参数opType
 *
 */
public class OptType {
    public static final String ckSearch = "ckSearch";//搜索结果
    public static final String ckSift = "ckSift";//筛选
    public static final String ckStore = "ckStore";//商店
    public static final String ckSendWeibo = "ckSendWeibo";//晒单
    public static final String ckTagClass = "ckTagClass";//查看标签分类
    public static final String ckSubtagClass = "ckSubtagClass";//查看二级标签分类>
    public static final String ckKindClass = "ckKindClass";//单品>
    public static final String ckBrandByClass = "ckBrandByClass";//查看品牌分类的品牌>
    public static final String ckBrandByAll = "ckBrandByAll";//查看所有的品牌
    public static final String ckPerPdt = "ckPerPdt";//查看商品><按钮
    public static final String ckPerPmtZone = "ckPerPmtZone";//查看推荐更多></readMore
    public static final String ckPdtAll = "ckPdtAll";//查看所有商品banner><readMore
    public static final String ckPmtZone = "ckPmtZone";//查看优惠专区banner
    public static final String ckPerNotice = "ckPerNotice";//查看特价到货通知>
    public static final String ckPerRPrice = "ckPerRPrice"; //查看报价
    public static final String ckCsWeb = "ckCsWeb";// cs列表，按标签或则一级二级标签进入cs列表
    public static final String ckCsPmt = "ckCsPmt";// cs个人秀
    public static final String ckCsPdt = "ckCsPdt";// 查看商品cs列表
    public static final String ckCos = "ckCos";// cosplay找货
    public static final String ckRecommend = "ckRecommend";//  推荐更多
    public static final String ckPdtRankingList = "ckPdtRankingList";//  发现更多按钮的ckPdtRankingList
    public static final String ckOthPdt = "ckOthPdt";//  查看其他相关商品
    public static final String ckBrandHotel = "ckBrandHotel";//  查看相关品牌
    public static final String ckPerPdtRankingList = "ckPerPdtRankingList";//  需要对接口中使用到
    public static final String ckArrivalNotice = "ckArrivalNotice";//  		提交到货通知——在钱包提交后调用
    public static final String ckCancelOrder = "ckCancelOrder";
    public static final String ckAllBrands = "ckAllBrands";//  查看所有品牌，查看品牌排行，查看品牌列表
    public static final String ckHisOrder = "ckHisOrder";//  查看订单历史
    public static final String ckOrder = "ckOrder";//  查看订单
    public static final String ckMorePd = "ckMorePd";//  查看更多特价

    /**
     * The only value here without the ck prefix.
     */
    public static final String scanBarcode = "scanBarcode";
}
