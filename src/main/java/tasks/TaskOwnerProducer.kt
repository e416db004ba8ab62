package tasks

/** The task screens' `viewModels` owner producer: the fragment itself. */
typealias TaskOwnerProducer = app.settings.SettingsOwnerProducer
