/*
 * Serializable holder for a trip's lodging entry, filled element by element by
 * TripsXmlParser.parseAccommodationTrip and attached to a Trip. Fields left out of the XML, or
 * numbers that fail to parse, stay null, because the parser passes readInt's result straight to
 * the Integer setters.
 */
package com.tordeno.map;

import java.io.Serializable;

public final class AccommodationTrip implements Serializable
{
	private String address;
	private Integer id;
	private Integer accommodationId;
	private Integer cityId;
	private Integer userId;
	private String coordinates;
	/**
	 * Kept as the raw text of register_date; no date parsing happens here.
	 */
	private String registerDate;
	
	public final String getRegisterDate()
	{
		return registerDate;
	}
	
	public final void setId(Integer id)
	{
		this.id = id;
	}
	
	public final void setRegisterDate(String registerDate)
	{
		this.registerDate = registerDate;
	}
	
	public final String getAddress()
	{
		return address;
	}
	
	public final void setCityId(Integer cityId)
	{
		this.cityId = cityId;
	}
	
	public final void setUserId(Integer userId)
	{
		this.userId = userId;
	}
	
	public final void setAddress(String address)
	{
		this.address = address;
	}
	
	public final String getCoordinates()
	{
		return coordinates;
	}
	
	public final void setAccommodationId(Integer accommodationId)
	{
		this.accommodationId = accommodationId;
	}
	
	public final void setCoordinates(String coordinates)
	{
		this.coordinates = coordinates;
	}
	
	public final Integer getAccommodationId()
	{
		return accommodationId;
	}
}
