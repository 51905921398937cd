/*
 * Turns an XML response into a flat map and then into response beans. parseResponseXml reads the
 * root's direct children and stores each element with a single non-empty text child as a string
 * under its tag name. It also builds lists of BankListInfo and PayElement beans for the
 * "bankLists" and "hisBankList" sections. toBaseResponse and toQueryResult copy known keys from
 * such a map into a BaseResponse or QueryResult, using toString on each value. Both mappers call
 * get on the map, so the null that a failed parse returns must not reach them.
 */
package com.dallanex.creditcard.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResponseMapper {

	/**
	 * Tag of one bank entry, used both inside each "bankList" and directly under "hisBankList".
	 */
	private static final String BANK_ELEMENT = "bank";

	/**
	 * Tag of the payment-list section, and also the map key under which parseResponseXml stores
	 * its List of BankListInfo.
	 */
	private static final String BANKLIST_ELEMENT = "bankLists";

	/**
	 * 解析通用返回字段
	 */
	public static BaseResponse toBaseResponse(Map<String, Object> attr) {
		BaseResponse baseResponse = new BaseResponse();
		// As in toQueryResult, a key missing from the map leaves its property null.
		if (attr.get("retCode") != null)
			baseResponse.setCode(attr.get("retCode").toString());
		if (attr.get("retMsg") != null)
			baseResponse.setMessage(attr.get("retMsg").toString());
		if (attr.get("rpid") != null)
			baseResponse.setRpid(attr.get("rpid").toString());
		return baseResponse;
	}

	/**
	 * Reads the same three common keys as toBaseResponse, then the terminal, version, merchant,
	 * order and two list keys, each into its own property.
	 */
	public static QueryResult toQueryResult(Map<String, Object> attr) {
		QueryResult queryResult = new QueryResult();
		if (attr.get("retCode") != null)
			queryResult.setCode(attr.get("retCode").toString());
		if (attr.get("retMsg") != null)
			queryResult.setMessage(attr.get("retMsg").toString());
		if (attr.get("rpid") != null)
			queryResult.setRpid(attr.get("rpid")
					.toString());
		/**
		 * 终端号
		 */
		if (attr.get("terminalId") != null)
			queryResult.setTerminalId(attr.get("terminalId").toString());
		/**
		 * 最新版本号
		 */
		if (attr.get("newestUmpVer") != null)
			queryResult.setNewestUmpVer(attr.get("newestUmpVer").toString());
		/**
		 * 最新的UMPay序列号
		 */
		if (attr.get("newestUmpSeq") != null)
			queryResult.setNewestUmpSeq(attr.get("newestUmpSeq").toString());
		/**
		 * 最新UPOP的序列号
		 */
		if (attr.get("newestUpopSeq") != null)
			queryResult.setNewestUpopSeq(attr.get("newestUpopSeq").toString());
		/**
		 * 最新UPOP的版本号
		 */
		if (attr.get("newestUpopVer") != null)
			queryResult.setNewestUpopVer(attr.get("newestUpopVer").toString());
		/**
		 * 商家号
		 */
		if (attr.get("merId") != null)
			queryResult.setMerId(attr.get("merId").toString());
		/**
		 * 交易号
		 */
		if (attr.get("orderId") != null)
			queryResult.setOrderId(attr.get("orderId").toString());
		/**
		 * 交易金额
		 */
		if (attr.get("amount") != null)
			queryResult.setAmount(attr.get("amount").toString());
		/**
		 * 商家名称
		 */
		if (attr.get("merName") != null)
			queryResult.setMerName(attr.get("merName")
					.toString());
		/**
		 * 商品名称
		 */
		if (attr.get("goodsName") != null)
			queryResult.setGoodsName(attr.get("goodsName")
					.toString());
		/**
		 * 交易日期
		 */
		if (attr.get("orderDate") != null)
			queryResult.setOrderDate(attr.get("orderDate")
					.toString());
		/**
		 * 添加支付列表
		 * 
		 */
		if (attr.get(BANKLIST_ELEMENT) != null) {
			// Both list values are cast without a check. Maps from parseResponseXml hold ArrayList
			// instances under these keys; any other type there throws ClassCastException.
			queryResult
					.setBankList((ArrayList<BankListInfo>) attr.get(BANKLIST_ELEMENT));
		}
		/**
		 * 添加历史支付列表
		 * 
		 */
		if (attr.get("hisBankList") != null) {
			queryResult
					.setElementList((ArrayList<PayElement>) attr.get("hisBankList"));
		}
		return queryResult;
	}

	/**
	 * 解析返回XML
	 * 
	 */
	public static Map<String, Object> parseResponseXml(String xmltemp) {
		/**
		 * 去掉XML中的空格,换行符等,保证XML文件解析正确
		 */
		xmltemp = xmltemp.replaceAll(">\\s+<", "><");
		// Only the spaces, tabs and line breaks between tags are removed; text values keep theirs.
		Document doc = XmlParser.parse(xmltemp);
		// 获取到根Element
		Element element = doc.getDocumentElement();
		// 获取根节点的子节点
		NodeList childNodes = element.getChildNodes();
		// Keys are tag names, so a tag repeated among the root's children overwrites the earlier
		// value. A root with no children gives an empty map.
		Map<String, Object> mapElement = new HashMap<String, Object>();
		try {
			// 1级子节点
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node node = childNodes.item(i);
				// Empty elements have no child nodes and are left out of the map, so the mappers
				// see their keys as absent.
				if (node.hasChildNodes()) {
					// 只有一个子节点时取其文本值
					if (node.getChildNodes().getLength() == 1
							&& node.getFirstChild().getNodeValue() != null
							&& !"".equals(node.getFirstChild().getNodeValue().toString())) {
						// For the two list sections, the list stored further down overwrites
						// whatever this put wrote under the same tag.
						mapElement.put(node.getNodeName(), node.getFirstChild()
								.getNodeValue());
					}
					// 处理银行卡列表集合
					if (node.getNodeName().equals(BANKLIST_ELEMENT)) {
						// Only children named "bankList" become BankListInfo entries; other
						// children are ignored.
						NodeList childs = node.getChildNodes();// BANKLIST_ELEMENT级别节点的子节点
						List<BankListInfo> bankListInfos = new ArrayList<BankListInfo>();
						for (int j = 0; j < childs.getLength(); j++) {
							if (childs.item(j).getNodeName()
									.equals("bankList")) {
								Node subNode = childs.item(j);
								BankListInfo bankListInfo = new BankListInfo();
								NodeList bankListChilds = subNode
										.getChildNodes();
								// Each bankList gets its own BankBean list, which is set on the
								// entry even when it has no "bank" children.
								ArrayList<BankBean> bankBeans = new ArrayList<BankBean>();
								for (int k = 0; k < bankListChilds.getLength(); k++) {
									// getTextContent joins all text beneath a node, so nested
									// markup in these fields is flattened into one string. If a
									// field tag repeats, its last occurrence wins.
									Node bank = bankListChilds.item(k);
									// An empty element gives an empty string.
									if (bank.getNodeName().equals("payDesc")) {
										bankListInfo.setPayDesc(bank.getTextContent());
									}
									if (bank.getNodeName().equals("payType")) {
										bankListInfo.setPayType(bank.getTextContent());
									}
									if (bank.getNodeName().equals("cardType")) {
										bankListInfo.setCardType(bank.getTextContent());
									}
									if ("productId"
											.equals(bank.getNodeName())) {
										bankListInfo.setProductId(bank.getTextContent());
									}

									// 银行卡列表
									if (bank.getNodeName().equals(
											BANK_ELEMENT)) {
										NodeList bankChilds = bank
												.getChildNodes();
										// One BankBean is made per "bank" element, filled from its
										// payElements, binBankId, bankId and bankName children,
										// and added in document order.
										BankBean bankBean = new BankBean();
										for (int x = 0; x < bankChilds
												.getLength(); x++) {
											Node info = bankChilds.item(x);
											if (info.getNodeName().equals(
													"payElements")) {
												bankBean
														.setPayElements(info
																.getTextContent());
											}
											if (info.getNodeName().equals(
													"binBankId")) {
												bankBean
														.setBinBankId(info
																.getTextContent());
											}
											if (info.getNodeName().equals(
													"bankId")) {
												bankBean.setBankId(info
														.getTextContent());
											}
											if (info.getNodeName().equals(
													"bankName")) {
												bankBean.setBankName(info
														.getTextContent());
											}
										}
										bankBeans.add(bankBean);
									}
								}
								bankListInfo.setBankList(bankBeans);
								bankListInfos.add(bankListInfo);
							}
						}
						mapElement.put(BANKLIST_ELEMENT, bankListInfos);
					}
					// 处理常用卡集合
					if (node.getNodeName().equals("hisBankList")) {
						// Each "bank" child of this section becomes one PayElement; other children
						// are skipped.
						NodeList childs = node.getChildNodes();// hisBankList级别节点的子节点
						List<PayElement> payElements = new ArrayList<PayElement>();
						for (int j = 0; j < childs.getLength(); j++) {
							Node subNode = childs.item(j);
							if (subNode.getNodeName().equals(BANK_ELEMENT)) {
								PayElement payElement = new PayElement();
								NodeList hisBankChilds = subNode
										.getChildNodes();
								for (int k = 0; k < hisBankChilds.getLength(); k++) {
									Node bank = hisBankChilds.item(k);
									// Tags map onto differently named fields: payElements to
									// elementId, binBankId to elementType, bankId to elementCode,
									// bankName to elementName, cardType to elementIcon, cardId to
									// elementDesc and mobileId to elementUrl. Keep both sides in
									// step when changing either.
									if (bank.getNodeName().equals(
											"payElements")) {
										payElement.setElementId(bank
												.getTextContent());
									}
									if (bank.getNodeName().equals(
											"binBankId")) {
										payElement.setElementType(bank
												.getTextContent());
									}
									if (bank.getNodeName().equals("bankId")) {
										payElement.setElementCode(bank
												.getTextContent());
									}
									if (bank.getNodeName().equals("bankName")) {
										payElement.setElementName(bank
												.getTextContent());
									}
									if (bank.getNodeName().equals("cardType")) {
										payElement.setElementIcon(bank
												.getTextContent());
									}
									if (bank.getNodeName().equals("cardId")) {
										payElement.setElementDesc(bank
												.getTextContent());
									}
									if (bank.getNodeName().equals("mobileId")) {
										payElement.setElementUrl(bank
												.getTextContent());
									}

								}
								payElements.add(payElement);
							}
						}
						mapElement.put("hisBankList", payElements);
					}

				}
			}
		} catch (Exception e) {
			// Any exception while walking the nodes discards the partial map and returns null.
			// XmlParser.parse and the root lookups run before the try, so exceptions they raise
			// are not caught here.
			e.printStackTrace();
			LogUtil.error("HttpDataRecUtil", "解析返回数据出现异常");
			mapElement = null;
		}
		return mapElement;
	}
}
