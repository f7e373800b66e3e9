// Stand-in for kotlin-reflect's StorageManager under the app.storage name.
package app.storage

interface Storage
