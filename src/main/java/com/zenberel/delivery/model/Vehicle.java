/*
 * Holds one vehicle record built from a server JSON object. Every value, including volume and
 * tonnage, is kept as the string that JsonUtils returns and is never parsed into a number. The
 * constructor fills all fields at once, and setters then overwrite single values; colour has no
 * setter and can only come from the JSON.
 */
package com.zenberel.delivery.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Vehicle implements Serializable {

	/**
	 * Fixed so that serialized Vehicle instances match this class across builds; adding, removing
	 * or retyping fields changes what that stored data holds.
	 */
	private static final long serialVersionUID = -2650921237636637869L;	

	private String id;
	private String typeId;
	private String name;
	private String color;
	private String volume;
	private String tonnage;
	private String region;
	private String registrationPlate;
	private Boolean isRegistrationFileUploaded;
	
	/**
	 * Each key is read with json.get, which throws JSONException when the key is absent. All nine
	 * keys must therefore be present, even when a value is JSON null, or construction aborts.
	 */
	public Vehicle(JSONObject json) throws JSONException {
		id = JsonUtils.getString(json.get("id"));
		typeId = JsonUtils.getString(json.get("type_id"));
		name = JsonUtils.getString(json.get("name"));
		color = JsonUtils.getString(json.get("color"));
		// The units appear only in the key names: volume is read from volume_m3 and tonnage from
		// tonnage_kg.
		volume = JsonUtils.getString(json.get("volume_m3"));
		tonnage = JsonUtils.getString(json.get("tonnage_kg"));
		region = JsonUtils.getString(json.get("region"));
		registrationPlate = JsonUtils.getString(json.get("registration_plate"));
		isRegistrationFileUploaded = JsonUtils.getBoolean(json.get("is_registration_file_uploaded"));
	}
	

	public String getColor() {
		return color;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getRegion() {
		return region;
	}

	public Boolean getRegistrationFileUploaded() {
		return isRegistrationFileUploaded;
	}

	public String getRegistrationPlate() {
		return registrationPlate;
	}

	public String getTonnage() {
		return tonnage;
	}

	public String getTypeId() { return typeId; }
	
	public String getVolume() {
		return volume;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setRegistrationFileUploaded(
			Boolean isRegistrationFileUploaded) {
		this.isRegistrationFileUploaded = isRegistrationFileUploaded;
	}

	public void setRegistrationPlate(String registrationPlate) {
		this.registrationPlate = registrationPlate;
	}

	public void setTonnage(String tonnage) {
		this.tonnage = tonnage;
	}

	public void setTypeId(String typeId) { this.typeId = typeId; }

	public void setVolume(String volume) {
		this.volume = volume;
	}

}
