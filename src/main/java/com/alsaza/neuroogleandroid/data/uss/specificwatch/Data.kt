/*
 * Builds the fixed option tables for the specific-watch form. Each public map goes from an integer
 * key to a display label and is filled from an enum's key/value pairs. The single init block fills
 * every table once, when the object is first touched, by calling one private builder per map. Each
 * builder clears its map, puts the Secin entry first and then the remaining options. Because the
 * maps are LinkedHashMap instances, iterating one yields the entries in the order they were put.
 * The maps are mutable and shared, so a change made by one caller is seen by every other caller.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

/**
 * As a Kotlin object, Data is initialised by the JVM once, on first access to any member, so
 * reading any one map causes all fifteen to be built at that moment.
 */
object Data {

    @JvmStatic
    val izlemIslemTuru: HashMap<Int, String> = linkedMapOf<Int, String>()

    /**
     * Once filled, holds the Secin entry followed by the Izlem1 through Izlem32 entries.
     */
    @JvmStatic
    val kacinciOzellikliIzlem: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val izlemYapilmaDurumu: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val izlemYapilmamaNedeni: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val semptomGelismeDurumu: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val ates38_6Ustumu: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val oksurukVarmi: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val nefesDarligiVarmi: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val numuneAlindimi: HashMap<Int, String> = linkedMapOf<Int, String>()

    /**
     * Once filled, holds the Secin entry followed by five reason entries.
     */
    @JvmStatic
    val numuneAlinmamaNedeni: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val kasAgrisiVarmi: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val basAgrisiVarmi: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val tatKokuKaybiVarmi: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val ishalVarmi: HashMap<Int, String> = linkedMapOf<Int, String>()

    @JvmStatic
    val listeyeDahilmi: HashMap<Int, String> = linkedMapOf<Int, String>()

    /**
     * Property initialisers and init blocks run in source order, so this block must stay below all
     * fifteen declarations; moved above them, each builder would find its map still null and fail
     * when the object is first accessed.
     */
    init {
        // The calls do not follow the declaration order, for example izlemYapilmaDurumu is filled
        // before kacinciOzellikliIzlem, but each builder touches only its own map, so the order of
        // these calls does not change any result.
        this.izlemIslemTuru()
        this.izlemYapilmaDurumu()
        this.kacinciOzellikliIzlem()
        this.izlemYapilmamaNedeni()
        this.semptomGelismeDurumu()
        this.ates38_6Ustumu()
        this.oksurukVarmi()
        this.nefesDarligiVarmi()
        this.numuneAlindimi()
        this.numuneAlinmamaNedeni()
        this.kasAgrisiVarmi()
        this.basAgrisiVarmi()
        this.tatKokuKaybiVarmi()
        this.ishalVarmi()
        this.listeyeDahilmi()
    }

    /**
     * Every builder below follows the same pattern. It clears the map and then puts each enum
     * constant's key and value. Clearing first means a rerun rebuilds the map instead of keeping
     * stale entries. Without the clear, putting a key that already exists into a LinkedHashMap
     * replaces the value but keeps the entry's original position. If two constants shared a key,
     * the later value would win and the map would hold one entry fewer.
     */
    @JvmStatic
    private fun izlemIslemTuru() {
        this.izlemIslemTuru.clear()
        // Secin is put first so it is the first entry any caller gets when iterating the map.
        this.izlemIslemTuru[IzlemIslemTuru.Secin.key] = IzlemIslemTuru.Secin.value
        this.izlemIslemTuru[IzlemIslemTuru.GercekZamanli.key] =
            IzlemIslemTuru.GercekZamanli.value
        this.izlemIslemTuru[IzlemIslemTuru.BeyanaDayali.key] =
            IzlemIslemTuru.BeyanaDayali.value
    }

    private fun izlemYapilmaDurumu() {
        this.izlemYapilmaDurumu.clear()
        this.izlemYapilmaDurumu[IzlemYapilmaDurumu.Secin.key] =
            IzlemYapilmaDurumu.Secin.value
        this.izlemYapilmaDurumu[IzlemYapilmaDurumu.Evet.key] =
            IzlemYapilmaDurumu.Evet.value
        this.izlemYapilmaDurumu[IzlemYapilmaDurumu.Hayir.key] =
            IzlemYapilmaDurumu.Hayir.value
    }

    /**
     * Makes 33 puts, Secin and then Izlem1 to Izlem32. The map ends with 33 entries only if all
     * those keys are distinct.
     */
    private fun kacinciOzellikliIzlem() {
        this.kacinciOzellikliIzlem.clear()
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Secin.key] =
            KacinciOzellikliIzlem.Secin.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem1.key] =
            KacinciOzellikliIzlem.Izlem1.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem2.key] =
            KacinciOzellikliIzlem.Izlem2.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem3.key] =
            KacinciOzellikliIzlem.Izlem3.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem4.key] =
            KacinciOzellikliIzlem.Izlem4.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem5.key] =
            KacinciOzellikliIzlem.Izlem5.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem6.key] =
            KacinciOzellikliIzlem.Izlem6.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem7.key] =
            KacinciOzellikliIzlem.Izlem7.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem8.key] =
            KacinciOzellikliIzlem.Izlem8.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem9.key] =
            KacinciOzellikliIzlem.Izlem9.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem10.key] =
            KacinciOzellikliIzlem.Izlem10.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem11.key] =
            KacinciOzellikliIzlem.Izlem11.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem12.key] =
            KacinciOzellikliIzlem.Izlem12.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem13.key] =
            KacinciOzellikliIzlem.Izlem13.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem14.key] =
            KacinciOzellikliIzlem.Izlem14.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem15.key] =
            KacinciOzellikliIzlem.Izlem15.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem16.key] =
            KacinciOzellikliIzlem.Izlem16.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem17.key] =
            KacinciOzellikliIzlem.Izlem17.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem18.key] =
            KacinciOzellikliIzlem.Izlem18.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem19.key] =
            KacinciOzellikliIzlem.Izlem19.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem20.key] =
            KacinciOzellikliIzlem.Izlem20.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem21.key] =
            KacinciOzellikliIzlem.Izlem21.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem22.key] =
            KacinciOzellikliIzlem.Izlem22.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem23.key] =
            KacinciOzellikliIzlem.Izlem23.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem24.key] =
            KacinciOzellikliIzlem.Izlem24.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem25.key] =
            KacinciOzellikliIzlem.Izlem25.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem26.key] =
            KacinciOzellikliIzlem.Izlem26.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem27.key] =
            KacinciOzellikliIzlem.Izlem27.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem28.key] =
            KacinciOzellikliIzlem.Izlem28.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem29.key] =
            KacinciOzellikliIzlem.Izlem29.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem30.key] =
            KacinciOzellikliIzlem.Izlem30.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem31.key] =
            KacinciOzellikliIzlem.Izlem31.value
        this.kacinciOzellikliIzlem[KacinciOzellikliIzlem.Izlem32.key] =
            KacinciOzellikliIzlem.Izlem32.value
    }

    /**
     * Secin followed by three reasons; Diger is put last, so it comes last in iteration.
     */
    private fun izlemYapilmamaNedeni() {
        this.izlemYapilmamaNedeni.clear()
        this.izlemYapilmamaNedeni[IzlemYapilmamaNedeni.Secin.key] =
            IzlemYapilmamaNedeni.Secin.value
        this.izlemYapilmamaNedeni[IzlemYapilmamaNedeni.IletisimNumarasinaUlasilamadi.key] =
            IzlemYapilmamaNedeni.IletisimNumarasinaUlasilamadi.value
        this.izlemYapilmamaNedeni[IzlemYapilmamaNedeni.KisiBilgiVermiyor.key] =
            IzlemYapilmamaNedeni.KisiBilgiVermiyor.value
        this.izlemYapilmamaNedeni[IzlemYapilmamaNedeni.Diger.key] =
            IzlemYapilmamaNedeni.Diger.value
    }

    private fun semptomGelismeDurumu() {
        this.semptomGelismeDurumu.clear()
        this.semptomGelismeDurumu[SemptomGelismeDurumu.Secin.key] =
            SemptomGelismeDurumu.Secin.value
        this.semptomGelismeDurumu[SemptomGelismeDurumu.Evet.key] =
            SemptomGelismeDurumu.Evet.value
        this.semptomGelismeDurumu[SemptomGelismeDurumu.Hayir.key] =
            SemptomGelismeDurumu.Hayir.value
    }

    /**
     * Follows the three-entry Secin, Evet, Hayir layout shared by most builders here.
     */
    private fun ates38_6Ustumu() {
        this.ates38_6Ustumu.clear()
        this.ates38_6Ustumu[Ates38_6Ustumu.Secin.key] =
            Ates38_6Ustumu.Secin.value
        this.ates38_6Ustumu[Ates38_6Ustumu.Evet.key] =
            Ates38_6Ustumu.Evet.value
        this.ates38_6Ustumu[Ates38_6Ustumu.Hayir.key] =
            Ates38_6Ustumu.Hayir.value
    }

    private fun oksurukVarmi() {
        this.oksurukVarmi.clear()
        this.oksurukVarmi[OksurukVarmi.Secin.key] =
            OksurukVarmi.Secin.value
        this.oksurukVarmi[OksurukVarmi.Evet.key] =
            OksurukVarmi.Evet.value
        this.oksurukVarmi[OksurukVarmi.Hayir.key] =
            OksurukVarmi.Hayir.value
    }

    private fun nefesDarligiVarmi() {
        this.nefesDarligiVarmi.clear()
        this.nefesDarligiVarmi[NefesDarligiVarmi.Secin.key] =
            NefesDarligiVarmi.Secin.value
        this.nefesDarligiVarmi[NefesDarligiVarmi.Evet.key] =
            NefesDarligiVarmi.Evet.value
        this.nefesDarligiVarmi[NefesDarligiVarmi.Hayir.key] =
            NefesDarligiVarmi.Hayir.value
    }

    private fun numuneAlindimi() {
        this.numuneAlindimi.clear()
        this.numuneAlindimi[NumuneAlindimi.Secin.key] =
            NumuneAlindimi.Secin.value
        this.numuneAlindimi[NumuneAlindimi.Evet.key] =
            NumuneAlindimi.Evet.value
        this.numuneAlindimi[NumuneAlindimi.Hayir.key] =
            NumuneAlindimi.Hayir.value
    }

    /**
     * Makes six puts, Secin and then five reasons in the order shown, which is the order callers
     * see when iterating.
     */
    @JvmStatic
    private fun numuneAlinmamaNedeni() {
        this.numuneAlinmamaNedeni.clear()
        this.numuneAlinmamaNedeni[NumuneAlinmamaNedeni.Secin.key] =
            NumuneAlinmamaNedeni.Secin.value
        this.numuneAlinmamaNedeni[NumuneAlinmamaNedeni.HastaRizaGostermedi.key] =
            NumuneAlinmamaNedeni.HastaRizaGostermedi.value
        this.numuneAlinmamaNedeni[NumuneAlinmamaNedeni.DahaOnceAlinmis.key] =
            NumuneAlinmamaNedeni.DahaOnceAlinmis.value
        this.numuneAlinmamaNedeni[NumuneAlinmamaNedeni.HastaAspirasyonda.key] =
            NumuneAlinmamaNedeni.HastaAspirasyonda.value
        this.numuneAlinmamaNedeni[NumuneAlinmamaNedeni.HastaAsmyiTerkEtti.key] =
            NumuneAlinmamaNedeni.HastaAsmyiTerkEtti.value
        this.numuneAlinmamaNedeni[NumuneAlinmamaNedeni.Lojistik.key] =
            NumuneAlinmamaNedeni.Lojistik.value
    }

    private fun kasAgrisiVarmi() {
        this.kasAgrisiVarmi.clear()
        this.kasAgrisiVarmi[KasAgrisiVarmi.Secin.key] =
            KasAgrisiVarmi.Secin.value
        this.kasAgrisiVarmi[KasAgrisiVarmi.Evet.key] =
            KasAgrisiVarmi.Evet.value
        this.kasAgrisiVarmi[KasAgrisiVarmi.Hayir.key] =
            KasAgrisiVarmi.Hayir.value
    }

    private fun basAgrisiVarmi() {
        this.basAgrisiVarmi.clear()
        this.basAgrisiVarmi[BasAgrisiVarmi.Secin.key] =
            BasAgrisiVarmi.Secin.value
        this.basAgrisiVarmi[BasAgrisiVarmi.Evet.key] =
            BasAgrisiVarmi.Evet.value
        this.basAgrisiVarmi[BasAgrisiVarmi.Hayir.key] =
            BasAgrisiVarmi.Hayir.value
    }

    private fun tatKokuKaybiVarmi() {
        this.tatKokuKaybiVarmi.clear()
        this.tatKokuKaybiVarmi[TatKokuKaybiVarmi.Secin.key] =
            TatKokuKaybiVarmi.Secin.value
        this.tatKokuKaybiVarmi[TatKokuKaybiVarmi.Evet.key] =
            TatKokuKaybiVarmi.Evet.value
        this.tatKokuKaybiVarmi[TatKokuKaybiVarmi.Hayir.key] =
            TatKokuKaybiVarmi.Hayir.value
    }

    /**
     * Using the keys IshalVarmi declares, the map ends as -1 to "Seçin", then 1 to "Evet", then 2
     * to "Hayır", in that iteration order.
     */
    private fun ishalVarmi() {
        this.ishalVarmi.clear()
        this.ishalVarmi[IshalVarmi.Secin.key] =
            IshalVarmi.Secin.value
        this.ishalVarmi[IshalVarmi.Evet.key] =
            IshalVarmi.Evet.value
        this.ishalVarmi[IshalVarmi.Hayir.key] =
            IshalVarmi.Hayir.value
    }

    /**
     * Called last by init; the map it fills has the same Secin, Evet, Hayir layout.
     */
    private fun listeyeDahilmi() {
        this.listeyeDahilmi.clear()
        this.listeyeDahilmi[ListeyeDahilmi.Secin.key] =
            ListeyeDahilmi.Secin.value
        this.listeyeDahilmi[ListeyeDahilmi.Evet.key] =
            ListeyeDahilmi.Evet.value
        this.listeyeDahilmi[ListeyeDahilmi.Hayir.key] =
            ListeyeDahilmi.Hayir.value
    }
}
