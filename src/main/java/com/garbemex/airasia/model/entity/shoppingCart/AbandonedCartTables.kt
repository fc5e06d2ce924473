/*
 * Declares thirteen Room tables for the parts of an abandoned cart that are kept as opaque text.
 * Every table has the same two columns, a string primary key and the data string. A second row
 * with the same key is therefore replaced or rejected according to the insert's conflict strategy.
 * Room creates a table only for classes listed in the database's entities.
 */
package com.garbemex.airasia.model.entity.shoppingCart

import androidx.room.Entity
import androidx.room.PrimaryKey

/*
 * The other parts of a booking left in the cart (passengers, contacts, SSRs, bundles): one row per saved item,
 * its key and the item as saved.
 */

@Entity(tableName = "abandoned_passenger_names")
data class AbandonedPassengerNamesTable(@PrimaryKey val key: String, val data: String)

/**
 * The table names are the stored schema; changing one without a Room migration leaves the existing
 * rows behind or fails when the database opens.
 */
@Entity(tableName = "abandoned_passengers")
data class AbandonedPassengersTable(@PrimaryKey val key: String, val data: String)

@Entity(tableName = "abandoned_passenger_info")
data class AbandonedPassengerInfoTable(@PrimaryKey val key: String, val data: String)

@Entity(tableName = "abandoned_address_detail")
data class AbandonedAddressDetailTable(@PrimaryKey val key: String, val data: String)

@Entity(tableName = "abandoned_passenger_base_detail")
data class AbandonedPassengerBaseDetailTable(@PrimaryKey val key: String, val data: String)

@Entity(tableName = "abandoned_primary_contact")
data class AbandonedPrimaryContactTable(@PrimaryKey val key: String, val data: String)

@Entity(tableName = "abandoned_e_contact_detail")
data class AbandonedEContactDetailTable(@PrimaryKey val key: String, val data: String)

@Entity(tableName = "abandoned_passenger_e_name_contact")
data class AbandonedPassengerENameContactTable(@PrimaryKey val key: String, val data: String)

@Entity(tableName = "abandoned_passenger_p_name_contact")
data class AbandonedPassengerPNameContactTable(@PrimaryKey val key: String, val data: String)

@Entity(tableName = "abandoned_company_detail")
data class AbandonedCompanyDetailTable(@PrimaryKey val key: String, val data: String)

@Entity(tableName = "abandoned_ssrs")
data class AbandonedSSrsTable(@PrimaryKey val key: String, val data: String)

@Entity(tableName = "abandoned_upgrade_ssrs")
data class AbandonedUpgradeSSrsTable(@PrimaryKey val key: String, val data: String)

@Entity(tableName = "abandoned_bundles")
data class AbandonedBundlesTable(@PrimaryKey val key: String, val data: String)
