/*
 * Getter/setter holder for one order line: number, price, amount, title, thumb and mallid. All are
 * Strings, price and amount included, so any total must be parsed by the caller; setters neither
 * convert nor check, so null and empty values pass straight through.
 */
package com.evrorex.tp005.Personal_Center.order;

/**
 * 待发货订单（act=order type=8）
 */
public class DshlistBean {
	private String number;
	private String price;
	private String amount;
	private String title;
	private String thumb;
	private String mallid;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getMallid() {
		return mallid;
	}

	public void setMallid(String mallid) {
		this.mallid = mallid;
	}
}
