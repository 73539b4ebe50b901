/*
 * Describes each registration field the app can collect: the wire name it is sent under, the kind
 * of value it carries, and whether it is virtual. The constructors and final getters expose these
 * three attributes through ParamDescriptor, so code that builds or validates a registration form
 * can treat every field alike. Constants are grouped loosely by document or country, but the
 * grouping carries no meaning in code; only the attributes do. Several constants share one wire
 * name, so a lookup by name alone cannot tell them apart.
 */
package com.zenberel.delivery.model.registration;

public enum RegistrationParam implements ParamDescriptor
{
    PHONE("phone", ParamType.TEXT),
    CODE("code", ParamType.TEXT),
    NAME("user_name", ParamType.TEXT),
    SURNAME("user_surname", ParamType.TEXT),
    SURNAME_SUFFIX("name_suffix", ParamType.TEXT),
    MOTHER_NAME("mother_last_name", ParamType.TEXT),
    MIDDLE_NAME("user_middlename", ParamType.TEXT),
    EMAIL("email", ParamType.TEXT),
    /**
     * The face photo is sent as picture3 while the passport photos below use picture1 and
     * picture2, so wire names do not follow constant order or naming.
     */
    FACE_PHOTO("picture3", ParamType.IMAGE),
    BIRTH_DATE("date_of_birth", ParamType.TEXT),
    PASSPORT_SERIES_NUMBER("passport_number", ParamType.TEXT),

    PASSPORT_PHOTO1("picture1", ParamType.IMAGE),
    PASSPORT_PHOTO2("picture2", ParamType.IMAGE),
    SNILS_PHOTO("snils_photo", ParamType.IMAGE),
    INN_PHOTO("inn_photo", ParamType.IMAGE),

    EMERGENCY_CONTACT_PERSON("emergency_contact_person", ParamType.TEXT),
    EMERGENCY_CONTACT_PHONE("emergency_contact_phone", ParamType.TEXT),
    RULES_ACCEPTED("rules_accepted", ParamType.TEXT),

    CURP_NUMBER("curp_number", ParamType.TEXT),
    VOTER_ID_CARD_FRONT_PHOTO("voter_id_card_front_photo", ParamType.IMAGE),
    VOTER_ID_CARD_BACK_PHOTO("voter_id_card_back_photo", ParamType.IMAGE),
    /**
     * FILE-typed parameters carry a document such as a PDF rather than an image or text value.
     */
    CIF_FILE("cif_pdf", ParamType.FILE),
    CLABE_NUMBER("clabe_number", ParamType.TEXT),
    ACCOUNT_STATUS_PHOTO("account_status_photo", ParamType.IMAGE),

    /**
     * This is the only BOOLEAN-typed parameter in the enum.
     */
    LEGAL_ENTITY("is_legal", ParamType.BOOLEAN),
    DRIVING_LICENSE_NUMBER("driving_license_number", ParamType.TEXT),
    DRIVING_LICENSE_PHOTO("driving_license_photo", ParamType.IMAGE),
    DRIVING_LICENSE_FRONT_PHOTO("driving_license_front_photo", ParamType.IMAGE),
    ADDRESS_CONFIRMATION_PHOTO("address_confirmation_photo", ParamType.IMAGE),
    ADDRESS_CONFIRMATION_FRONT_PHOTO("address_confirmation_front_photo", ParamType.IMAGE),
    ADDRESS_CONFIRMATION_BACK_PHOTO("address_confirmation_back_photo", ParamType.IMAGE),
    LEGAL_CERTIFICATE_PHOTO("legal_certificate_photo", ParamType.IMAGE),
    LEGAL_CONFIRMATION_PHOTO("legal_confirmation_photo", ParamType.IMAGE),

    BANK_ACCOUNT_STATEMENT_FRONT_PHOTO("bank_account_statement_photo", ParamType.IMAGE),
    BANK_ACCOUNT_STATEMENT_BACK_PHOTO("bank_account_statement_back_photo", ParamType.IMAGE),

    BANK_ID("bank_id", ParamType.TEXT),

    //Русская платежка
    RUSSIA_BIC("paysys_id", ParamType.TEXT),
    /**
     * Both bank fields in this pair use paysys_ prefixed wire names rather than bank_ ones.
     */
    RUSSIA_BANK_ACCOUNT_NUMBER("paysys_account", ParamType.TEXT),

    BANK_ACCOUNT_NUMBER("bank_account_number", ParamType.TEXT),
    BANK_ACCOUNT_HOLDER_NAME("bank_account_holder_name", ParamType.TEXT),

    ID_CARD_FRONT_PHOTO("id_card_front_photo", ParamType.IMAGE),
    ID_CARD_BACK_PHOTO("id_card_back_photo", ParamType.IMAGE),
    ID_CARD_NUMBER("id_card_number", ParamType.TEXT),
    PH_ADDRESS_STREET("home_street", ParamType.TEXT),
    PH_ADDRESS_CITY("home_city", ParamType.TEXT),
    PH_ADDRESS_PROVINCE("home_province", ParamType.TEXT),

    IBAN_NUMBER("iban_number", ParamType.TEXT),
    CRIMINAL_RECORD_FILE("criminal_record_pdf", ParamType.FILE),
    RESIDENTAL_ADDRESS_FILE("residental_address_pdf", ParamType.FILE),
    TAX_ID_PHOTO("cif_photo", ParamType.IMAGE),
    TAX_ID_NUMBER("tax_id_number", ParamType.TEXT),

    /**
     * Shares the wire name cpf_number with CPF_NUMBER further down, so both write the same key.
     */
    TAX_ID_NUMBER_BRAZIL("cpf_number", ParamType.TEXT),

    NBI_CLEARANCE_PHOTO("nbi_clearance_photo", ParamType.IMAGE),

    VEHICLE_ORCR_PHOTO("vehicle_orcr_photo", ParamType.IMAGE),
    PAN_CARD_PHOTO("pan_card_photo", ParamType.IMAGE),
    PAN_NUMBER("pan_number", ParamType.TEXT),

    /**
     * Shares the wire name vehicle_type_id with VEHICLE_TYPE_ID; either constant yields the same
     * key.
     */
    TRANSPORT_TYPE("vehicle_type_id", ParamType.TEXT),
	CITIZENSHIP("citizenship", ParamType.TEXT),
	PROMO_CODE("referral_promo_code", ParamType.TEXT),
    REGION_ID("region_id", ParamType.TEXT),
    VEHICLE_TYPE_ID("vehicle_type_id", ParamType.TEXT),
    WORKING_TYPE("working_type", ParamType.TEXT),
    PREFERRED_EMPLOYMENT_TYPE("preferred_employment_type", ParamType.TEXT),
    GST_COMPLIANCE_ACKNOWLEDGEMENT_STATUS("gst_compliance_acknowledgement_status", ParamType.TEXT),
    BANK_ACCOUNT_TYPE("bank_account_type", ParamType.TEXT),
    ACCOUNT_NUMBER("account_number", ParamType.TEXT),
    IFSC_NUMBER("ifsc_number", ParamType.TEXT),
    BANK_BRANCH_NUMBER("bank_branch_number", ParamType.TEXT),
    /**
     * Same wire name as TAX_ID_NUMBER_BRAZIL.
     */
    CPF_NUMBER("cpf_number", ParamType.TEXT),
    CNPJ_NUMBER("cnpj_number", ParamType.TEXT),
    VEHICLE_REGISTRATION_PLATE("vehicle_registration_plate", ParamType.TEXT),
    CRV_PHOTO("crv_photo", ParamType.IMAGE),
    /**
     * Same wire name as CRIMINAL_RECORD_FILE, and RESIDENTIAL_ADDRESS_PDF below matches
     * RESIDENTAL_ADDRESS_FILE, spelling included.
     */
    CRIMINAL_RECORD_PDF("criminal_record_pdf", ParamType.FILE),
    RESIDENTIAL_ADDRESS_PDF("residental_address_pdf", ParamType.FILE),
    TAX_PLATE_RECORD_PDF("tax_plate_record_pdf", ParamType.FILE),
    RESIDENTIAL_ADDRESS("residential_address", ParamType.TEXT),
    /**
     * The three parts of the residential address are joined into RESIDENTIAL_ADDRESS and are not
     * sent themselves.
     */
    RESIDENTIAL_ADDRESS_VIRTUAL_STREET("residential_address_street", ParamType.TEXT, true),
    RESIDENTIAL_ADDRESS_VIRTUAL_PROVINCE("residential_address_province", ParamType.TEXT, true),
    RESIDENTIAL_ADDRESS_VIRTUAL_CITY("residential_address_city", ParamType.TEXT, true);

    /**
     * Key under which the value is sent to the server.
     */
    private final String paramName;
    /**
     * Tells callers whether the value is text, an image, a file or a boolean.
     */
    private final ParamType paramType;
    /**
     * True only for the three residential address parts declared with the three-argument
     * constructor.
     */
    private final boolean isVirtualParameter;

    /**
     * Delegates with false, so every constant declared with two arguments is a real, sent
     * parameter.
     */
    RegistrationParam(String paramName, ParamType paramType)
    {
        this(paramName, paramType, false);
    }

    RegistrationParam(String paramName, ParamType paramType, boolean isVirtualParameter)
    {
        this.paramName = paramName;
        this.paramType = paramType;
        this.isVirtualParameter = isVirtualParameter;
    }

    public final String getParamName()
    {
        return paramName;
    }

    public final ParamType getParamType()
    {
        return paramType;
    }

    public final boolean isVirtualParameter()
    {
        return isVirtualParameter;
    }
}
