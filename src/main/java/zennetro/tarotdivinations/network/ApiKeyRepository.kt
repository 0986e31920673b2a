package zennetro.tarotdivinations.network

class ApiKeyRepository {

    /**
     * Implemented in the native "api" library, which the companion init loads.
     */
    external fun getSecret(): String

    companion object {
        // Нативная библиотека загружается один раз при инициализации класса
        init {
            System.loadLibrary("api")
        }
    }
}
