/*
 * Plain holder for one order or cart line, filled from JSON by OrderHistoryActivity and
 * OrderSummaryActivity and read back for display and navigation. All values are kept as strings,
 * prices already formatted by the caller, and any field that is not set stays null.
 */
package com.almetra.m_commerce;

public class OrderItem
{
	private String name;
	private String status;
	private String price;
	private String timeCreated;
	private String id;
	private String currency;
	private String count;
	private String discount;

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getPrice()
	{
		return price;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public String getTimeCreated()
	{
		return timeCreated;
	}

	public void setTimeCreated(String timeCreated)
	{
		this.timeCreated = timeCreated;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public String getCount()
	{
		return count;
	}

	public void setCount(String count)
	{
		this.count = count;
	}

	public String getName()
	{
		return name;
	}

	public void setDiscount(String discount)
	{
		this.discount = discount;

	}

	public void setName(String name)
	{
		this.name = name;
	}
}
