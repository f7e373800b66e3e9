// Stand-in for Glide's BitmapPool under the bitmapstore name AppServiceHub uses.
package bitmapstore

interface BitmapRecycler
