package fields

/**
 * Name of a courier profile field as the server lists it (editable_fields), e.g. "bank_id".
 */
@JvmInline
value class FieldName(val value: String)
