package ru.mibetec.model.abtesting.local

/**
 * How bank details are collected during Brazil registration.
 */
enum class RegistrationBrazilBankDetails {
    MANUAL, // Через ручные инпуты
    PHOTO   // Через загрузку фото
}
