package profile

/** The profile screens' `viewModels` owner producer: the fragment itself. */
typealias ProfileOwnerProducer = app.settings.SettingsOwnerProducer
