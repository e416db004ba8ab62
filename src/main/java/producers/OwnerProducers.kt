/*
 * List and detail screens reuse the settings screens' owner producer type.
 */
package producers

/** The list and detail screens' `viewModels` owner producers: the fragment itself. */
typealias ListOwnerProducer = app.settings.SettingsOwnerProducer
typealias DetailOwnerProducer = app.settings.SettingsOwnerProducer
