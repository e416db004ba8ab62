package app.holders

/** A holder that DependencyProvider kind 3 hands back as it is. */
class InstanceHolder
