package app.entrypoints

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app's entry point into its Hilt singleton component (DependencyProvider kind 13). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint
