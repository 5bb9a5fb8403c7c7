package rs.bayer.agrarweather;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Legal screen with three swipeable pages (terms of use, privacy, publisher details), each with a
 * tappable header and an underline that marks the current page.
 */
public class LegalActivity extends MainActivity
{
    LinearLayout lMenu0, lMenu1, lMenu2;
    LinearLayout[] menuTextLayouts;
    View[] menuLines;
    View mLine0, mLine1, mLine2;
    LockingHorizontalScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated. The value -1 is outside the 0-based page positions
        // used in this class.
        selectedMenu = -1;
        actionBar.setSubtitle(Html.fromHtml("<small>" + getString(R.string.subtitle_pravne_napomene) + "</small>"));

        // This must run before any findViewById call below. Otherwise every lookup returns null
        // and the first use of a view throws a NullPointerException.
        setContentView(R.layout.activity_legal);

        // The casts assume the layout's view types. If an id is bound to a different widget type,
        // the cast throws ClassCastException at startup.
        mLine0 = (View) findViewById(R.id.mLine0);
        mLine1 = (View) findViewById(R.id.mLine1);
        mLine2 = (View) findViewById(R.id.mLine2);

        // Index i here must match index i in menuTextLayouts and the page position reported by
        // mScrollView. setUnderline relies on that one-to-one order.
        menuLines = new View[] { mLine0, mLine1, mLine2};

        lMenu0 = (LinearLayout) findViewById(R.id.lMenu0);
        lMenu1 = (LinearLayout) findViewById(R.id.lMenu1);
        lMenu2 = (LinearLayout) findViewById(R.id.lMenu2);

        // Parallel to menuLines. Reordering one array without the other makes taps and underlines
        // point at different pages.
        menuTextLayouts = new LinearLayout[] { lMenu0, lMenu1, lMenu2};

        // The listener below reads mScrollView itself, so this field has to be assigned before any
        // scroll event can fire.
        mScrollView = (LockingHorizontalScrollView) findViewById(R.id.scrollview);
        mScrollView.setOnScrollChangedListener(new LockingHorizontalScrollView.ScrollChangedListener()
        {
            @Override

            public void onScrollChanged(final int l, final int t, final int oldl, final int oldt)
            {
                // This runs on every scroll step, not only when a page settles. The underline
                // follows whatever position the view reports at that moment, so it can switch
                // pages mid-swipe.
                setUnderline(mScrollView.getPosition());
            }
        });

        // Header i jumps to page i. Adding a page means adding a header, an underline and a page
        // in the same index order.
        for( int i = 0 ; i < menuTextLayouts.length ; i++ )
        {
            // Java lambdas and anonymous classes can only capture effectively final locals, so the
            // loop index is copied here. Each listener keeps its own value, 0, 1 or 2.
            final int position = i;
            menuTextLayouts[i].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Only the scroll position is changed here. The underline is updated when the
                    // resulting scroll reaches the listener above, so there are not two places
                    // setting it.
                    mScrollView.setPosition(position);
                }
            });
        }

        // The first page is marked explicitly because no scroll event has happened yet. Without
        // this call, all underlines keep their layout-defined visibility.
        setUnderline(0);

        // These fill views looked up by id, so they also depend on setContentView having run.
        // Their order does not matter because each writes to a separate TextView.
        setText1();
        setText2();
        setText3();
    }

    /**
     * Leaves exactly one underline visible. position must be in 0..menuLines.length-1, which is
     * 0..2 here. A value outside that range, including -1, throws ArrayIndexOutOfBoundsException
     * after all lines are already hidden.
     */
    protected void setUnderline(int position)
    {
        for( int i = 0 ; i < menuLines.length ; i++ )
        {
            // Hiding every line first removes the previous selection without having to remember
            // which one it was. Duplicate calls with the same position are harmless.
            menuLines[i].setVisibility(View.INVISIBLE);
        }

        // INVISIBLE was used above rather than GONE, so hidden lines keep their space and the
        // header row does not shift when the selection changes.
        menuLines[position].setVisibility(View.VISIBLE);
    }

    /**
     * Builds the first page as one HTML string and hands it to textLegal1. Every paragraph is
     * wrapped in the same justified <p> block, so new sections should follow that wrapper to look
     * the same.
     */
    private void setText1() {
        // Built by repeated concatenation. This runs once per onCreate, so the cost is a fixed
        // number of string copies.
        String text = "";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Op\u00c5\u00a1ti uslovi upotrebe</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Pristup i upotreba ovog programa su predmet slede\u00c4\u2021ih uslova. Nemojte koristiti program ukoliko se sa njima ne sla\u00c5\u00beete. Program je razvijen od strane Bayer d.o.o. Beograd, (u daljem tekstu BAYER) i administrira se od strane istog. Zadr\u00c5\u00beavamo pravo da prekinemo ili napravimo delimi\u00c4\ufffdne ili potpune promene programa ili op\u00c5\u00a1tih uslova upotrebe, na\u00c5\u00a1ih op\u00c5\u00a1tih uslova kori\u00c5\u00a1\u00c4\u2021enja ili uslova prodaje i isporuke. Imati u vidu da takve promene mo\u00c5\u00beemo napraviti po sopstvenoj diskreciji i bez prethodne najave. Prema tome, moramo vas zamoliti da slede\u00c4\u2021i put kada budete koristili program, ponovo proverite uslove da biste proverili bilo kakve promene do kojih je eventualno do\u00c5\u00a1lo." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Predaja upotrebe i koristi</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Svi detalji, dokumenta i ilustracije koje su objavljene unutar ovog programa su vlasni\u00c5\u00a1tvo BAYERA. Svaka dozvola upotrebe istoga se odobrava na osnovu relevantne bele\u00c5\u00a1ke o autorskim pravima koja se nalazi na svim kopijama, da se takvi detalji koriste u li\u00c4\ufffdne svrhe, da nisu namenjeni komercijalnoj eksploataciji, da nisu izmenjeni na bilo koji na\u00c4\ufffdin i da se ilustracije koje su dobijene sa sajta koriste isklju\u00c4\ufffdivo sa prilo\u00c5\u00beenim tekstom." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Robne marke  i autorska prava</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Sve robne marke u ovom program su vlasni\u00c5\u00a1tvo Bayer Grupe, osim ako nije nazna\u00c4\ufffdeno druga\u00c4\ufffdije ili se na bilo koji drugi na\u00c4\ufffdin shvata kao pravo tre\u00c4\u2021eg lica. Bilo kakvo neautorizovano kori\u00c5\u00a1\u00c4\u2021enje ovih robnih marki  ili drugih materijala je izri\u00c4\ufffdito zabranjeno i predstavlja kr\u00c5\u00a1enje zakona o autorskim pravima i robnim markama ili drugih industrijskih propisa." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Ograni\u00c4\ufffdena odgovornost</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Kompanija BAYER sastavila je detaljne informacije koje se u ovom programu koriste\u00c4\u2021i interne i eksterne izvore, po svom najboljem saznanju i uverenju i uz primenu profesionalne revnosti. Mi neprestano nastojimo da pro\u00c5\u00a1irimo i a\u00c5\u00beuriramo te informacije. Informacije koje prikazuje ovaj program namenjene su isklju\u00c4\ufffdivo predstavljanju kompanije BAYER i njenih proizvoda i usluga. Me\u00c4\u2018utim, nisu dati ni uverenje niti garancija, bilo izri\u00c4\ufffdito ili pre\u00c4\u2021utno, koji bi se odnosili na kompletnost ili ta\u00c4\ufffdnost informacija prikazanih u programu. Molimo Vas, imajte na umu da ove informacije, iako ta\u00c4\ufffdne na dan kada su objavljene, mogu biti zastarele. Stoga Vam preporu\u00c4\ufffdujemo da proverite svaku informaciju koju pro\u00c4\ufffditate u ovom programu pre nego \u00c5\u00a1to je upotrebite u bilo kom obliku. Savet koji je dat u ovom programu ne spre\u00c4\ufffdava Vas da obavite vlastite provere na\u00c5\u00a1eg poslednjeg saveta \u00e2\u20ac\u201c naro\u00c4\ufffdito kada su u pitanju na\u00c5\u00a1e liste sa podacima o bezbednosti materijala i tehni\u00c4\ufffdkim specifikacijama \u00e2\u20ac\u201c kao i provere na\u00c5\u00a1ih proizvoda, u pogledu njihove prikladnosti za nameravane procese i svrhe. Ukoliko su Vam potrebni bilo kakvi saveti ili instrukcije u vezi sa na\u00c5\u00a1im proizvodima i uslugama, molimo Vas da nam se direktno obratite. Korisnici programa izjavljuju da su saglasni s \u00c4\ufffdinjenicom da koriste program i njegov sadr\u00c5\u00beaj na vlastiti rizik. Ni kompanija BAYER, niti tre\u00c4\u2021e strane koje u\u00c4\ufffdestvuju u pisanju, produkciji ili preno\u00c5\u00a1enju ovog programa ne mogu biti odgovorni za \u00c5\u00a1tetu ili povredu koje nastanu kao rezultat pristupa ili nemogu\u00c4\u2021nosti pristupa podacima koje nudi ovaj program, te kori\u00c5\u00a1\u00c4\u2021enja ili nemogu\u00c4\u2021nosti kori\u00c5\u00a1\u00c4\u2021enja programa, ili kao rezultat \u00c4\ufffdinjenice da ste se oslonili na informacije objavljene u programu." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Web sajtovi prodavaca/linkova tre\u00c4\u2021e strane</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Ovaj program sadr\u00c5\u00bei linkove/reference za veb sajtove tre\u00c4\u2021ih strana. Obezbe\u00c4\u2018uju\u00c4\u2021i takve linkove, kompanija BAYER ne daje svoju saglasnost u pogledu sadr\u00c5\u00beaja tih veb sajtova. Osim toga, kompanija BAYER ne prihvata nikakvu odgovornost za dostupnost ili sadr\u00c5\u00beaj tih veb sajtova, niti odgovornost za \u00c5\u00a1tetu ili povredu koje nastanu kao rezultat kori\u00c5\u00a1\u00c4\u2021enja njihovog sadr\u00c5\u00beaja, u bilo kom obliku. BAYER ne daje nikakvu garanciju da stranice za koje postoje linkovi pru\u00c5\u00beaju informacije doslednog kvaliteta. Linkovi za druge veb sajtove daju se korisnicima programa isklju\u00c4\ufffdivo radi prakti\u00c4\ufffdnosti. Korisnici pristupaju takvim veb sajtovima na vlastiti rizik. Izbor linkova ne mo\u00c5\u00bee ni na koji na\u00c4\ufffdin da ograni\u00c4\ufffdi korisnike na kori\u00c5\u00a1\u00c4\u2021enje stranica \u00c4\ufffdije su linkove upotrebili." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Sopstveni detalji</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Korisnik ovog programa je u potpunosti odgovoran za sadr\u00c5\u00beaj i ta\u00c4\ufffdnost detalja koje on ili ona \u00c5\u00a1alje BAYERU kao i nekr\u00c5\u00a1enje prava bilo koje tre\u00c4\u2021e strane koja mo\u00c5\u00bee biti uklju\u00c4\ufffdena u te detalje. Korisnik daje svoj pristanak BAYERU da postavi takve detalje i da iste koristi u svrhu statisti\u00c4\ufffdke analize ili za bilo koje druge odre\u00c4\u2018ene poslovne svrhe, osim ukoliko informacije uklju\u00c4\ufffduju li\u00c4\ufffdne detalje, izlaze izvan kona\u00c4\ufffdnih podataka ili upotrebljivih podataka kao \u00c5\u00a1to je definisano \u00c4\ufffdlanovima 5 i 6 Zakona o sigurnosti podataka teleservisa Nema\u00c4\ufffdke (Teledienstedatenschutzgesetz). Naro\u00c4\ufffdito, BAYER zadr\u00c5\u00beava pravo da iskoristi sadr\u00c5\u00beaj takvih poruka, uklju\u00c4\ufffduju\u00c4\u2021i ideje, izume, nacrte, tehniku ili stru\u00c4\ufffdnost koja se u njima nalazi, u bilo koju svrhu, kao \u00c5\u00a1to je razvoj, proizvodnja i/ili marketing proizvoda ili usluga ili da reprodukuje takve informacije i u\u00c4\ufffdini ih dostupnima tre\u00c4\u2021im stranama bez ikakvog ograni\u00c4\ufffdenja." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Me\u00c4\u2018unarodni korisnici</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Ovaj program se proverava, operi\u00c5\u00a1e i a\u00c5\u00beurira od strane BAYERA u Beogradu, u Srbiji. Namenjen je isklju\u00c4\ufffdivo upotrebi na teritoriji republike Srbije. BAYER ne garantuje da su detalji koji su predstavljeni u program ta\u00c4\ufffdni van teritorije republike Srbije, i, naro\u00c4\ufffdito, da \u00c4\u2021e proizvodi i usluge biti dostupni u istom obliku, veli\u00c4\ufffdini i pod istim uslovima u \u00c4\ufffditavom svetu.\u00c2\u00a0Ukoliko se pokrenete program van teritorije republike Srbije ili skinete nekakav sadr\u00c5\u00beaj, obratite pa\u00c5\u00benju da je va\u00c5\u00a1a sopstvena odgovornost da radite u skladu sa lokalnim zakonima koji se primenjuju na datom mestu." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Proizvodi koji se pominju u program se mogu pojaviti u druga\u00c4\ufffdijem pakovanju, u razli\u00c4\ufffditoj veli\u00c4\ufffdini pakovanja, sa druga\u00c4\ufffdijim slovima i oznakama, u zavisnosti od dr\u00c5\u00beave." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "U SAD posao Bayer Grupe sprovodi Bayer Korporacija. Korisnici u SAD bi trebalo da se obrate ovom entitetu." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Primenjeno pravo</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Bilo kakvo pravno potra\u00c5\u00beivanje ili utu\u00c5\u00beenja vezano za ovaj program ili njegovu upotrebu su predmet interpretacije prava Federalne Republike Nema\u00c4\ufffdke, osim mera me\u00c4\u2018unarodnog li\u00c4\ufffdnog prava i Ha\u00c5\u00a1ke konvencije koja se odnosi na Jedinstveno pravo o me\u00c4\u2018unarodnoj prodaji dobara od 1. jula 1964. i Konvenciju o prodaji UN od 1. aprila 1980." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Izjave budu\u00c4\u2021ih pretpostavki</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Web sajt mo\u00c5\u00bee sadr\u00c5\u00beati izjave o budu\u00c4\u2021im pretpostavkama koje se zasnivaju na sada\u00c5\u00a1njim pretpostavkama i predvi\u00c4\u2018anjima Bayer Grupe ili podgrupe menad\u00c5\u00bementa. Razli\u00c4\ufffditi poznati i nepoznati rizici, nesigurnost i ostali faktori bi trebalo da dovedu do materijalnih razlika izme\u00c4\u2018u stvarnih budu\u00c4\u2021ih rezultata, finansijske situacije, razvoja ili u\u00c4\ufffdinka kompanije i procena koje su ovde date. Faktori podrazumevaju one koji su diskutovani u javnim izve\u00c5\u00a1tajima Bayera, a koji su dostupni na Bayerovom web sajtu www.company.example. Kompanija ne prihvata nikakvu odgovornost da a\u00c5\u00beurira takve izjave ili da ih upravlja po budu\u00c4\u2021im doga\u00c4\u2018ajima ili razvoju." +
                "</p>";

        // Wrapping a fragment in a full document is the same for all three pages. Html.fromHtml
        // renders into a TextView, not a browser, so only the markup it supports has an effect.
        // Document-level parts such as the head and meta charset do not control how the Java
        // string is decoded.
        String webText = "<!DOCTYPE html><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> </head><body><div style=\"background-color: rgba(0,0,0,0); \"> " + text + " </div> </body></html>";

        TextView legal = (TextView)findViewById(R.id.textLegal1);
        // Html.fromHtml returns styled text, so bold headings and line breaks survive in the
        // TextView. The text is set once and not rebuilt on scroll.
        legal.setText(Html.fromHtml(webText));
    }

    /**
     * Second page, shown in textLegal2. It uses the same paragraph wrapper and document shell as
     * the first page.
     */
    private void setText2() {
        String text = "";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Izjava privatnosti</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Bayer je svestan da je bezbednost va\u00c5\u00a1ih li\u00c4\ufffdnih podataka u vezi sa upotrebom na\u00c5\u00a1eg programa  veoma bitna stavka. Za\u00c5\u00a1titu va\u00c5\u00a1ih podataka shvatamo veoma ozbiljno. Prema tome, \u00c5\u00beelimo da znate koje podatke odr\u00c5\u00beavamo, a koje odbacujemo. Ovakvom izjavom privatnosti, \u00c5\u00beelimo da vas obavestimo o na\u00c5\u00a1im bezbednosnim merama." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Sakupljanje podataka</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Kada koristite na\u00c5\u00a1 program, pohranjujemo podatke na na\u00c5\u00a1e servere iz razli\u00c4\ufffditih bezbednosnih razloga. Takvi podaci mogu podrazumevati ime va\u00c5\u00a1eg internet provajdera i va\u00c5\u00a1u IP adresu. Takvi podaci mogu voditi va\u00c5\u00a1oj identifikaciji, ali ih mi na taj na\u00c4\ufffdin ne koristimo. Podatke s vremena na vreme koristimo u statisti\u00c4\ufffdke svrhe, ali osiguravamo anonimnost svakog pojedinca tako da se osoba ne mo\u00c5\u00bee identifikovati. U slu\u00c4\ufffdaju kada se li\u00c4\ufffdni podaci ponude drugima koji bi trebalo da vam omogu\u00c4\u2021e proizvod ili uslugu koju ste zatra\u00c5\u00beili, ili u druge svrhe koje ste dozvolili, uzdamo se u tehni\u00c4\ufffdka i organizaciona sredstva da bismo osigurali da se slede propisi bezbednosti primenjivih podataka." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Sakupljanje i obrada li\u00c4\ufffdnih podataka</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Li\u00c4\ufffdne podatke sakupljamo samo ukoliko ih vi ponudite nama, kroz registraciju, popunjavanje formulara ili e-mailova, kao deo naru\u00c4\ufffdivanja proizvoda ili usluge, upite ili zahteve o materijalima koji su naru\u00c4\ufffdeni i sli\u00c4\ufffdne situacije u kojima odlu\u00c4\ufffdujete da podatke ponudite nama." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Baza podataka i njen sadr\u00c5\u00beaj ostaju u na\u00c5\u00a1oj kompaniji i na\u00c5\u00a1im serverima, obra\u00c4\u2018uju ih agenti koji rade u na\u00c5\u00a1em interesu i odgovaraju nama. Va\u00c5\u00a1i li\u00c4\ufffdni podaci ne\u00c4\u2021e biti prosle\u00c4\u2018eni od strane nas ili na\u00c5\u00a1ih agenata tre\u00c4\u2021oj strani na upotrebu u bilo kom obliku, osim ukoliko nemamo va\u00c5\u00a1e odobrenje ili smo u zakonskoj obavezi da tako uradimo." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Zadr\u00c5\u00bea\u00c4\u2021emo kontrolu i odgovornost nad upotrebom bilo kakvih li\u00c4\ufffdnih podataka koje nam dostavite. Neki od ovih podataka se mogu \u00c4\ufffduvati ili obra\u00c4\u2018ivati u ra\u00c4\ufffdunarima koji su locirani van na\u00c5\u00a1e jurisdikcije, kao \u00c5\u00a1to su Sjedinjene Dr\u00c5\u00beave, \u00c4\ufffdiji se zakoni o za\u00c5\u00a1titi podataka mogu razlikovati od jurisdikcije u kojoj \u00c5\u00beivite. U takvim slu\u00c4\ufffdajevima, osigura\u00c4\u2021emo odgovaraju\u00c4\u2021u za\u00c5\u00a1titu da bi obra\u00c4\u2018iva\u00c4\ufffd podataka u datoj dr\u00c5\u00beavi odr\u00c5\u00beavao za\u00c5\u00a1titu podataka koja je ekvivalentna onoj koja se primenjuje u dr\u00c5\u00beavi u kojoj \u00c5\u00beivite." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Svrha upotrebe</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Podaci koje sakupljamo imaju jedinu svrhu dostavljanja zahtevanih proizvoda ili usluga ili u druge svrhe za koje ste dali odobrenje, osim ukoliko zakon propisuje druga\u00c4\ufffdije." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Pravo pristupa i ispravki</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Imate pravo da pregledate i izmenite bilo koje li\u00c4\ufffdne podatke koji su pohranjeni u na\u00c5\u00a1em sistemu za koje verujete da su zastareli ili neta\u00c4\ufffdni. Samo po\u00c5\u00a1aljite e-mail na adresu koja se nalazi u impresumu ili kontaktirajte slu\u00c5\u00bebu bezbednosti podataka na adresu koja se nalazi ispod." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Pravo otkaza</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "U svakom trenutku imate pravo da povu\u00c4\ufffdete svoj pristanak na upotrebu svojih li\u00c4\ufffdnih podataka u budu\u00c4\u2021nosti. Ponovo, samo po\u00c5\u00a1aljite e-mail na adresu koja se nalazi u impresumu ili kontaktirajte slu\u00c5\u00bebu bezbednosti podataka na adresu koja se nalazi ispod." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Zadr\u00c5\u00beavanje podataka</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Li\u00c4\ufffdne podatke zadr\u00c5\u00beavamo onoliko koliko je potrebno da bismo pru\u00c5\u00beili uslugu koju ste zatra\u00c5\u00beili ili za koju ste dali pristanak, osim u slu\u00c4\ufffdaju kada zakon propisuje druga\u00c4\ufffdije (u vezi sa nere\u00c5\u00a1enom parnicom)." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Bezbednost</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Bayer koristi tehni\u00c4\ufffdke i organizacione bezbendosne mere opreza da bi za\u00c5\u00a1titili podatke od manipulacije, gubitka, uni\u00c5\u00a1tenja ili pristupa neautorizovanih osoba. Bilo koje li\u00c4\ufffdne podatke koje vi ponudite Bayeru \u00c4\u2021e u prenosu biti pod enkripcijom da bi bila spre\u00c4\ufffdena bilo kakva zloupotreba od strane tre\u00c4\u2021ih lica. Na\u00c5\u00a1e bezbednosne procedure se stalno proveravaju u skladu sa novim tehni\u00c4\ufffdkim razvojem." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Deca</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "U skladu sa zna\u00c4\ufffdajem za\u00c5\u00a1tite de\u00c4\ufffdje privatnosti, ne sakupljamo, procesuiramo niti na na\u00c5\u00a1em sajtu koristimo bilo kakve podatke koji su vezani za pojedinca za kojeg znamo da ima ispod 13 godina bez prethodnog, verodostojnog pristanka njegovog ili njenog pravnog zastupnika. Takav pravni zastupnik ima pravo, po zahtevu, da pregleda podatke koje je ponudilo dete i/ili zahteva da se oni obri\u00c5\u00a1u." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Kontakt</strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Ukoliko imate bilo kakav problem, pitanje ili ideju, kontaktirajte:" +
                "</p>";

        // Each contact block puts its lines in one paragraph, separated by <br />, so they stay
        // together without extra paragraph spacing.
        text += "<p style=\"text-align: justify;\">" +
                "Odgovorno lice za za\u00c5\u00a1titu podataka Bayer d.o.o., Srbija:" +
                "<br />Petar Petrovic" +
                "<br />Primerna ulica 1" +
                "<br />00000 Beograd, Srbija" +
                "<br />Tel: +381 11 000 0000" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Corporate Data Protection Officer of Bayer AG:" +
                "<br />Dr. John Sample" +
                "<br />Building A1" +
                "<br />00000 Sample City, Germany" +
                "<br />Phone: +49 (0) 000 00 00001" +
                "<br />Fax: +49 (0) 000 00 00002" +
                "<br />E-Mail: privacy@company.example" +
                "</p>";

        // Same document shell as setText1. A change to the shell has to be made in all three
        // methods to keep the pages consistent.
        String webText = "<!DOCTYPE html><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> </head><body><div style=\"background-color: rgba(0,0,0,0); \"> " + text + " </div> </body></html>";

        TextView legal = (TextView)findViewById(R.id.textLegal2);
        legal.setText(Html.fromHtml(webText));
    }

    /**
     * Third page, shown in textLegal3. It follows the same structure as the other two.
     */
    private void setText3() {
        String text = "";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Izdava\u00c4\ufffd: </strong>" +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "Bayer d.o.o., Beograd, Srbija,<br />koji zastupaju \u00c4\ufffdlanovi Country Council-a." +
                "</p>";

        text += "<p style=\"text-align: justify;\">" +
                "<strong>Bayer d.o.o.</strong>" +
                "<br />Poslovni park Primer" +
                "<br />Primerna ulica 1" +
                "<br />00000 Novi Beograd" +
                "<br />Tel.: +381 11 000 0000" +
                "<br />Fax: +381 11 000 0001" +
                "</p>";

        // The trailing space inside the paragraph is rendered as ordinary whitespace and has no
        // layout effect.
        text += "<p style=\"text-align: justify;\">" +
                "Preduze\u00c4\u2021e je registrovano u Agenciji za privredne registre u Beogradu, pod mati\u00c4\ufffdnim brojem 17171526, PIB 100206599, \u00c5\u00a1ifra delatnosti 051550 " +
                "</p>";

        String webText = "<!DOCTYPE html><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> </head><body><div style=\"background-color: rgba(0,0,0,0); \"> " + text + " </div> </body></html>";

        TextView legal = (TextView)findViewById(R.id.textLegal3);
        legal.setText(Html.fromHtml(webText));
    }
}
