// Stand-in for the library creation context SwitchLambda kind 13 passes on (Koin InstanceContext shape).
package app.parameters

/** What an instance is created from. */
interface CreationParameters
