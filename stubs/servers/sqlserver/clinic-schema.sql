-- Stands in for the clinic PC's SQL Server database (AHBS): the tables and views the app's
-- statements read and write (reference/servers.md part C, "Implied schema"), in their plainest
-- form, as H2 SQL in MSSQLServer mode. Loaded empty by SqlServerStandIn; tests put rows in.
-- Types are inferred from the app's SQL; the real database has many more columns and tables.

CREATE TABLE USERS (AileHekimiMernisNo BIGINT);

CREATE TABLE Hasta (
    Id BIGINT, Ad NVARCHAR(100), Soyad NVARCHAR(100), BabaAd NVARCHAR(100), AnaAd NVARCHAR(100),
    DogumTarihi DATETIME, Cinsiyet NVARCHAR(50), MedeniHal NVARCHAR(50), KanGurubu NVARCHAR(50),
    SosyalGuvence NVARCHAR(50), OgrenimDurum NVARCHAR(50), Meslek NVARCHAR(50), Ozurluluk NVARCHAR(50),
    EPosta NVARCHAR(200), EvAdres_Acik NVARCHAR(500), Telefon_Ev NVARCHAR(50), Telefon_Is NVARCHAR(50),
    Telefon_Cep NVARCHAR(50), Telefon_VeliYakin NVARCHAR(50), AnneTcKimlikNo BIGINT, EsTcKimlikNo BIGINT,
    AileHekimi INT, AileHekimi_AtamaTarihi DATETIME, OzelDurum INT);

-- SKRS code lists; SistemKodu holds GUID strings and names such as 'BDY_iletisim'
CREATE TABLE SKRS_GENEL (SistemKodu NVARCHAR(50), KODU NVARCHAR(50), ALAN_ADI NVARCHAR(200));
CREATE TABLE PARAMS (Id INT, UstId INT, Ad NVARCHAR(200));

CREATE TABLE GEBE_KART_BILGISI (HastaId BIGINT, SonAdetTarihi DATETIME);
CREATE TABLE GEBELIK_SONUC (HastaId BIGINT, SonAdetTarihi DATETIME);

CREATE TABLE Birey_Iletisim (HastaId BIGINT, Tur NVARCHAR(10), AltTurId NVARCHAR(50), Deger NVARCHAR(200),
    Aciklama NVARCHAR(500), YakinlikDerecesi NVARCHAR(50));

CREATE TABLE HASTA_ADRES (HastaID BIGINT, AdresTuru NVARCHAR(50), ADRESSeviye NVARCHAR(50), IlText NVARCHAR(100),
    IlceText NVARCHAR(100), MahalleText NVARCHAR(100), BucakText NVARCHAR(100), KoyText NVARCHAR(100),
    CSBMText NVARCHAR(200), DisKapi NVARCHAR(50), IcKapi NVARCHAR(50), Aciklama NVARCHAR(500));

CREATE TABLE Hasta_Deger (Id INT, HastaId BIGINT, DegerString NVARCHAR(4000), Tarih DATETIME, Tur INT);

CREATE TABLE STOK (ID INT, Ad NVARCHAR(200));
CREATE TABLE STOK_HAREKET (StokID INT, Tarih DATETIME, Hareket INT, Miktar INT, HastaId BIGINT, CikisKaynagi INT,
    Aciklama NVARCHAR(500), Miad DATETIME);

CREATE TABLE Aile (AileId INT, EvAdresAcik NVARCHAR(500), AileTanim NVARCHAR(200), Telefon NVARCHAR(50),
    GelirDuzeyi NVARCHAR(50), EgitimDuzeyi NVARCHAR(50), TibbiNotlar NVARCHAR(2000), Diger NVARCHAR(2000),
    SuCesidi NVARCHAR(50), HelaTipi NVARCHAR(50), Isinma NVARCHAR(50));
CREATE TABLE Aile_Fert (AileId INT, FertID BIGINT, AileReisi BIT);

CREATE TABLE RANDEVU (ID INT, Tarih DATETIME, Saat DATETIME, Tur INT, HastaId BIGINT, Notlar NVARCHAR(500), AH INT);
CREATE TABLE MHRS_RANDEVU (HastaTC BIGINT, RANDEVUTARIHI DATETIME);

CREATE TABLE Kabul (AH INT, HastaId BIGINT, Id INT, Tarih DATETIME, PersonelId INT, SonDegisiklikTarih DATETIME);

-- operations; SenttoMsvs is read through V_ALLISLEM_ESK
CREATE TABLE ISLEM (AH INT, HastaId BIGINT, Kabul INT, Sira INT, IslemKodu NVARCHAR(20), Durum INT,
    ProtokolNo VARCHAR(200), EklenmeTarih DATETIME, IslemTarih DATETIME, SonDegisiklikTarih DATETIME,
    Bolum INT, GonderenBolum INT, RaporSuresi NVARCHAR(20), SenttoMsvs BIT);

-- the operation views, plainest form: views over ISLEM, so the app's own inserts show up in them
CREATE VIEW V_ALLISLEM AS SELECT AH, HastaId, Kabul, Sira FROM ISLEM;
CREATE VIEW V_ALLISLEM_ESK AS SELECT AH, HastaId, Kabul, Sira, ProtokolNo, IslemTarih, SenttoMsvs, Bolum FROM ISLEM;

-- the diagnosis and prescription views have no base table the app touches: plain tables
CREATE TABLE V_TANILAR_ALL_ESK (HastaId BIGINT, Kabul INT, Sira INT, ICD NVARCHAR(20), Is_AnaTani BIT, TANI_AD NVARCHAR(500));
CREATE TABLE V_RECETE_ALL_ESK (HastaId BIGINT, Kabul INT, Sira INT, IlacAdedi INT, KullanimSekli NVARCHAR(50),
    Periyod INT, PeriyodBirim NVARCHAR(50), KullanimAdedi NVARCHAR(50), ILAC_ADI NVARCHAR(500));

-- specific-watch (ozellikli izlem) records; NUMUNE_ALINMAMA_NEDENI is text because the app sends ''
-- when it is unset (SQL Server turns '' into 0 for an int column, H2 refuses)
CREATE TABLE OZELLIKLIIZLEM (
    HASTAID BIGINT, IZLEM_ISLEM_TURU INT, IZLEMYAPILMADURUMU INT, IZLEMZAMANI DATETIME, KACINCIIZLEM INT,
    IZLEMYAPILMAMANEDENI NVARCHAR(500), IZLEMNOTU NVARCHAR(2000), SEMPTOMGELISMEDURUMU INT,
    SEMPTOMACIKLAMASI NVARCHAR(2000), KAYITZAMANI DATETIME NOT NULL, ENABIZGONDERILDI INT,
    ENABIZGONDERIMZAMANI DATETIME, LISTEYEDAHILMI INT, SysTakipNo NVARCHAR(100), ATES_38_6_USTU INT,
    OKSURUK_VAR_MI INT, NEFES_DARLIGI_VAR_MI INT, NUMUNE_ALINDI_MI INT, VUCUT_ISISI FLOAT, Telefon NVARCHAR(50),
    NUMUNE_ALINMAMA_NEDENI NVARCHAR(50), IZLEMYAPILMAMANEDENIENUM INT, SurecBitir INT, BasAgrisi INT,
    KasAgrisi INT, TatKokuKaybi INT, Ishal INT);
